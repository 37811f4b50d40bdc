package net.minecraft.server.v1_12_R1;

import java.util.List;

/*
 * 	Stand-in for the Minecraft 1.12 server's connection to a player: a packet sent is a packet
 * 	that the player received.
 */
public class PlayerConnection
{
	
	private final List<Object> received;
	
	public PlayerConnection (List<Object> received) { this.received = received; }
	
	public void sendPacket (PacketPlayOutWorldParticles packet) { received.add (packet); }
	
}
