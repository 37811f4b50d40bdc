package org.bukkit;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: the colours that the plug-in names, written
 * 	as BungeeCord's chat API writes them.
 */
public enum ChatColor
{
	RED, GREEN;
	
	public String toString () { return net.md_5.bungee.api.ChatColor.valueOf (name ()).toString (); }
}
