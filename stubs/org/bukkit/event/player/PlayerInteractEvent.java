package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a player's click. Once cancelled, the server
 * 	does not use the block or the item.
 */
public class PlayerInteractEvent
{
	
	private final Player player;
	private final Action action;
	private final Block block;
	private boolean cancelled;
	
	public PlayerInteractEvent (Player player, Action action, Block block)
	{
		this.player = player;
		this.action = action;
		this.block = block;
	}
	
	public Player getPlayer () { return player; }
	public Action getAction () { return action; }
	public Block getClickedBlock () { return block; }
	public boolean isCancelled () { return cancelled; }
	public void setCancelled (boolean cancelled) { this.cancelled = cancelled; }
	
}
