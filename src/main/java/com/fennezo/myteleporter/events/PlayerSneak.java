package com.fennezo.myteleporter.events;

import com.fennezo.myteleporter.objets.Teleportation;
import com.fennezo.myteleporter.utils.FileManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class PlayerSneak implements Listener
{
	
	/**
	 * Starting to sneak on a linked teleporter, the block under the player's feet, carries the
	 * player to its partner.
	 */
	@EventHandler
	public static void onPlayerSneak (PlayerToggleSneakEvent e)
	{
		if (!e.isSneaking ()) return;
		
		Player p = e.getPlayer ();
		Location feet = p.getLocation ();
		Location partner = FileManager.getLinked (new Location (feet.getWorld (), feet.getBlockX (), feet.getBlockY () - 1, feet.getBlockZ ()));
		
		if (partner != null) new Teleportation (p, partner).teleporte ();
	}
	
}
