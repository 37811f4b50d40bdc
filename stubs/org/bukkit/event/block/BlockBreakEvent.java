package org.bukkit.event.block;

import org.bukkit.block.Block;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a block about to be broken.
 */
public class BlockBreakEvent
{
	
	private final Block block;
	
	public BlockBreakEvent (Block block) { this.block = block; }
	
	public Block getBlock () { return block; }
	
}
