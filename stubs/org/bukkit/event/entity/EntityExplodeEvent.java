package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: the blocks an explosion is about to destroy.
 */
public class EntityExplodeEvent
{
	
	private final List<Block> blocks;
	
	public EntityExplodeEvent (List<Block> blocks) { this.blocks = blocks; }
	
	public List<Block> blockList () { return blocks; }
	
}
