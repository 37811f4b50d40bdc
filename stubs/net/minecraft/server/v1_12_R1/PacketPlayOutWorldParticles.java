package net.minecraft.server.v1_12_R1;

/*
 * 	Stand-in for the Minecraft 1.12 server's particle packet: one kind at one point. Offsets,
 * 	speed, count and data only shape the cloud on a client, so they are not kept.
 */
public class PacketPlayOutWorldParticles
{
	
	public final EnumParticle particle;
	public final float x, y, z;
	
	public PacketPlayOutWorldParticles (EnumParticle particle, boolean far, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data)
	{
		this.particle = particle;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/**
	 * The kind and the block it shows in.
	 */
	public String toString () { return particle + " at " + (int) Math.floor (x) + " " + (int) Math.floor (y) + " " + (int) Math.floor (z); }
	
}
