package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a point in a world, with the player's facing.
 */
public class Location
{
	
	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;
	
	public Location (World world, double x, double y, double z) { this (world, x, y, z, 0f, 0f); }
	
	public Location (World world, double x, double y, double z, float yaw, float pitch)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}
	
	public Block getBlock () { return world.getBlockAt (getBlockX (), getBlockY (), getBlockZ ()); }
	
	/**
	 * As on a server, two worlds have no distance between them.
	 */
	public double distance (Location o)
	{
		if (o.world != world) throw new IllegalArgumentException ("no distance between " + world.getName () + " and " + o.world.getName ());
		return Math.sqrt ((x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z));
	}
	
	public boolean equals (Object o)
	{
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return l.world == world && l.x == x && l.y == y && l.z == z && l.yaw == yaw && l.pitch == pitch;
	}
	
	public int hashCode () { return Objects.hash (world, x, y, z, yaw, pitch); }
	
	/**
	 * Prints the world name and coordinates with spaces, unlike Bukkit, whose Location.toString
	 * gives a Location{world=...,x=...} form.
	 */
	public String toString () { return world.getName () + " " + x + " " + y + " " + z; }
	
	/*	Getters	*/
	public World getWorld () { return world; }
	public double getX () { return x; }
	public double getY () { return y; }
	public double getZ () { return z; }
	public int getBlockX () { return (int) Math.floor (x); }
	public int getBlockY () { return (int) Math.floor (y); }
	public int getBlockZ () { return (int) Math.floor (z); }
	public float getYaw () { return yaw; }
	public float getPitch () { return pitch; }
	
}
