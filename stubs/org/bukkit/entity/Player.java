package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a player online.
 */
public interface Player
{
	
	String getName ();
	ItemStack getItemInHand ();
	Location getLocation ();
	void teleport (Location location);
	void sendMessage (String message);
	void playSound (Location location, Sound sound, float volume, float pitch);
	
}
