/*
 * Registers the four listener classes with the server's plugin manager under the given plugin;
 * Main.onEnable calls it once, right after creating the teleporter list.
 */
package com.fennezo.myteleporter.events;

import com.fennezo.myteleporter.Main;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;

/*
 * 	EVENT MANAGER:
 * 	--------------
 * 	- Register events from my plugins
 * 
 * 	PARAMETERS:
 * 	-----------
 * 	void registerEvents(Main);
 * 
 */

public class EventManager 
{
	
	public static void registerEvents (Main pl)
	{
		PluginManager pm = Bukkit.getPluginManager ();
		
		pm.registerEvents (new PlaceTeleporter (), pl);
		pm.registerEvents (new RemoveTeleporter (), pl);
		pm.registerEvents (new PlayerClick (), pl);
		pm.registerEvents (new PlayerSneak (), pl);
		
	}
	
}
