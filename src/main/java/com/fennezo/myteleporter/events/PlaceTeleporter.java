/*
 * Records a placed block as a teleporter when the item placed carries the display name of any of
 * the four teleporter items.
 */
package com.fennezo.myteleporter.events;

import com.fennezo.myteleporter.utils.FileManager;
import com.fennezo.myteleporter.utils.Recipe;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceTeleporter implements Listener
{
	
	@EventHandler
	public static void playerPlaceBlock (BlockPlaceEvent e)
	{
		// Items without a display name leave early; the check below compares display names only,
		// ignoring case, so the block's material plays no part.
		if (e.getItemInHand ().getItemMeta ().getDisplayName () == null) return;
		
		if (e.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getIronTeleporterBlock ().getItemMeta ().getDisplayName ()) ||
			e.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getGoldenTeleporterBlock ().getItemMeta ().getDisplayName ()) ||
			e.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getDiamondTeleporterBlock ().getItemMeta ().getDisplayName ()) ||
			e.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getDimensionalTeleporterBlock ().getItemMeta ().getDisplayName ()))
		{
			FileManager.addTeleporter (e.getBlock ().getLocation ());
		}
	}
	
}
