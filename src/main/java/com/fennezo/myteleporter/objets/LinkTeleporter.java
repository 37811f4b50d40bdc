package com.fennezo.myteleporter.objets;

import com.fennezo.myteleporter.Main;
import com.fennezo.myteleporter.utils.FileManager;
import com.fennezo.myteleporter.utils.Recipe;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * One player's link in progress between two teleporter blocks of the same type.
 */
public class LinkTeleporter
{
	
	private Player player;
	private Material type;
	private Location first, second;
	
	public LinkTeleporter (Player player) { this.player = player; }
	
	/**
	 * Locations that are not teleporters are ignored and leave first null. Otherwise it stores the
	 * block type for the second click to match. It also flags the Teleporter with the same world
	 * and block coordinates as being edited, which turns its indicator to flame.
	 */
	public void setFirst (Location loc)
	{
		if (FileManager.isTeleporter (loc))
		{
			first = loc;
			type = loc.getBlock ().getType ();
			for (Teleporter tp : Main.tps) 
				if (tp.getPosition ().getWorld () == first.getWorld ())
					if (tp.getPosition ().getBlockX () == first.getBlockX ())
						if (tp.getPosition ().getBlockY () == first.getBlockY ())
							if (tp.getPosition ().getBlockZ () == first.getBlockZ ())
								tp.setEdit (true);
		}
	}
	
	
	/**
	 * The second block must be another teleporter of the same type. Iron, golden and diamond need
	 * the same world and a straight-line distance within their configured limit. Dimensional needs
	 * different worlds. If the check fails, the player gets a message and nothing is linked.
	 */
	public void setSecond (Location loc)
	{
		if (FileManager.isTeleporter (loc) && type == loc.getBlock ().getType () && !loc.equals (first))
		{
			if (type == Recipe.getIronTeleporterBlock ().getType ())
			{
				if (distance (loc) <= Main.IRON_DISTANCE && first.getWorld () == loc.getWorld ())
				{
					second = loc;
					
					register ();
				}
				else
				{
					player.sendMessage (ChatColor.RED + "distance: " + distance (loc) + " for " + Main.IRON_DISTANCE + " max");
				}
			}
			
			if (type == Recipe.getGoldenTeleporterBlock ().getType ())
			{
				if (distance (loc) <= Main.GOLDEN_DISTANCE && first.getWorld () == loc.getWorld ())
				{
					second = loc;
					
					register ();
				}
				else
					player.sendMessage (ChatColor.RED + "distance: " + distance (loc) + " for " + Main.GOLDEN_DISTANCE + " max");
			}
			
			if (type == Recipe.getDiamondTeleporterBlock ().getType ())
			{
				if (distance (loc) <= Main.DIAMOND_DISTANCE && first.getWorld () == loc.getWorld ())
				{
					second = loc;
					
					register ();
				}
				else
					player.sendMessage (ChatColor.RED + "distance: " + distance (loc) + " for " + Main.DIAMOND_DISTANCE + " max");
			}
			
			if (type == Recipe.getDimensionalTeleporterBlock ().getType ())
			{
				if (first.getWorld () != loc.getWorld ())
				{
					second = loc;
					
					register ();
				}
				else
					player.sendMessage (ChatColor.RED + "You need to place the teleporters in tow differents dimensions");
			}
		}
		
		// Linked or not, the first teleporter is no longer being edited.
		for (Teleporter tp : Main.tps)
			if (tp.getPosition ().equals (first))
				tp.setEdit (false);
	}
	
	/**
	 * Straight-line distance from first, infinite in another world, where a server can't measure it.
	 */
	private double distance (Location loc) { return first.getWorld () == loc.getWorld () ? first.distance (loc) : Double.POSITIVE_INFINITY; }
	
	/**
	 * Reached only after setSecond's checks pass.
	 */
	private void register ()
	{
		player.sendMessage (ChatColor.GREEN + "Connection sucessfull");
		
		FileManager.linkTeleporter (first, second);
	}
	
	/*	Getters */
	public Location getFirst () { return first; }
	public Location getSecond () { return second; }
	public Player getPlayer () { return player; }
	
}
