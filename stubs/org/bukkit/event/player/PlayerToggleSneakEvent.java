package org.bukkit.event.player;

import org.bukkit.entity.Player;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a player starts or stops sneaking.
 */
public class PlayerToggleSneakEvent
{
	
	private final Player player;
	private final boolean sneaking;
	
	public PlayerToggleSneakEvent (Player player, boolean sneaking)
	{
		this.player = player;
		this.sneaking = sneaking;
	}
	
	public Player getPlayer () { return player; }
	public boolean isSneaking () { return sneaking; }
	
}
