/*
 * Handles clicks for teleporters and the linker item. A right-click on any teleporter block is
 * cancelled. With the linker item every click is cancelled, and right-clicking an unlinked
 * teleporter either starts a pending link for the player or, if one is already pending, completes
 * it.
 */
package com.fennezo.myteleporter.events;

import com.fennezo.myteleporter.objets.LinkTeleporter;
import com.fennezo.myteleporter.utils.FileManager;
import com.fennezo.myteleporter.utils.Recipe;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PlayerClick implements Listener
{
	
	/**
	 * Pending links, at most one per player name matched ignoring case; an entry is removed after
	 * setSecond, whether or not the link succeeded.
	 */
	private static ArrayList<LinkTeleporter> lts = new ArrayList<> ();
	
	@EventHandler
	public static void onPlayerClick (PlayerInteractEvent e)
	{
		Player p = e.getPlayer ();
		
		// The action is checked first, so getClickedBlock is read only when a block was actually
		// clicked.
		if (e.getAction () == Action.RIGHT_CLICK_BLOCK && FileManager.isTeleporter (e.getClickedBlock ().getLocation ()))
		{
			e.setCancelled (true);
		}
		
		if (p.getItemInHand ().getType () == Material.AIR) return;
		if (p.getItemInHand ().getItemMeta ().getDisplayName () == null) return;
		
		if (p.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getTeleporterLinkerItem ().getItemMeta ().getDisplayName ()))
		{
			e.setCancelled (true);
			
			if (e.getAction () == Action.RIGHT_CLICK_BLOCK && FileManager.isTeleporter (e.getClickedBlock ().getLocation ()))
				if (FileManager.getLinked (e.getClickedBlock ().getLocation ()) == null)
				{
					for (LinkTeleporter lt : lts)
					{
						if (lt.getPlayer ().getName ().equalsIgnoreCase (p.getName ()))
						{
							lt.setSecond (e.getClickedBlock ().getLocation ());
							updateList (lt);
							return;
						}
					}
					
					LinkTeleporter link = new LinkTeleporter (p);
					link.setFirst (e.getClickedBlock ().getLocation ());
					lts.add (link);
				}
		}
		
	}
	
	private static void updateList (LinkTeleporter lt) { lts.remove (lt); }
	
}
