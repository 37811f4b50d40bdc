package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: the static door to the running Server.
 */
public class Bukkit
{
	
	static Server server;
	
	public static Server getServer () { return server; }
	public static BukkitScheduler getScheduler () { return server.getScheduler (); }
	public static PluginManager getPluginManager () { return server.getPluginManager (); }
	public static List<Player> getOnlinePlayers () { return server.getOnlinePlayers (); }
	public static World getWorld (String name) { return server.getWorld (name); }
	
}
