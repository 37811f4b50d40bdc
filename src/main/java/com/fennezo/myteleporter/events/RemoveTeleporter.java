/*
 * Passes the location of every broken block, and of every block in an entity explosion's block
 * list, to FileManager.removeTeleporter with false, whether or not the block is a teleporter.
 */
package com.fennezo.myteleporter.events;

import com.fennezo.myteleporter.utils.FileManager;

import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

public class RemoveTeleporter implements Listener
{
	
	@EventHandler
	public static void onPlayerBreakBlock (BlockBreakEvent e)
	{
		FileManager.removeTeleporter (e.getBlock ().getLocation (), false);
	}
	
	@EventHandler
	public static void onBlockExplode (EntityExplodeEvent e)
	{
		for (Block b : e.blockList ()) FileManager.removeTeleporter (b.getLocation (), false);
	}
	
}
