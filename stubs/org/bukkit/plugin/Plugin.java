package org.bukkit.plugin;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a plug-in that the server enables and disables.
 */
public interface Plugin
{
	
	void onEnable ();
	void onDisable ();
	
}
