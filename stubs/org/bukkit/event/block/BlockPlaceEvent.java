package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a block placed from the item in hand.
 */
public class BlockPlaceEvent
{
	
	private final Block block;
	private final ItemStack item;
	
	public BlockPlaceEvent (Block block, ItemStack item)
	{
		this.block = block;
		this.item = item;
	}
	
	public Block getBlock () { return block; }
	public ItemStack getItemInHand () { return item; }
	
}
