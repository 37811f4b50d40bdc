package org.bukkit.block;

import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: one position in a world's block map.
 */
public class Block
{
	
	private final World world;
	private final Map<List<Integer>, Material> blocks;
	private final List<Integer> position;
	
	public Block (World world, Map<List<Integer>, Material> blocks, List<Integer> position)
	{
		this.world = world;
		this.blocks = blocks;
		this.position = position;
	}
	
	public Material getType () { return blocks.getOrDefault (position, Material.AIR); }
	/**
	 * Only records the material; Bukkit's setType also applies block physics.
	 */
	public void setType (Material type) { blocks.put (position, type); }
	public Location getLocation () { return new Location (world, position.get (0), position.get (1), position.get (2)); }
	
}
