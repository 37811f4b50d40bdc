package org.bukkit.event.block;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: what a player did with a click.
 */
public enum Action
{
	RIGHT_CLICK_BLOCK
}
