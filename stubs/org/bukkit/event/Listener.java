package org.bukkit.event;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a class whose @EventHandler methods take events.
 */
public interface Listener
{
	
}
