package net.minecraft.server.v1_12_R1;

import java.util.List;

/*
 * 	Stand-in for the Minecraft 1.12 server's player entity: its connection.
 */
public class EntityPlayer
{
	
	public final PlayerConnection playerConnection;
	
	public EntityPlayer (List<Object> received) { playerConnection = new PlayerConnection (received); }
	
}
