package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a world is its name and a map of block
 * 	positions to Material, AIR where unset. It lives as long as the server does.
 */
public class World
{
	
	private final String name;
	private final Map<List<Integer>, Material> blocks = new HashMap<> ();
	
	public World (String name) { this.name = name; }
	
	public String getName () { return name; }
	
	public Block getBlockAt (int x, int y, int z) { return new Block (this, blocks, Arrays.asList (x, y, z)); }
	
}
