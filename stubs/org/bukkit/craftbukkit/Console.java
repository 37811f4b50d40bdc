package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;

/*
 * 	Stand-in for the Minecraft 1.12 server's console: runs the plug-in in the stand-in server in
 * 	the current directory, one command a line, and disables it at stop or at the end of input.
 */
public class Console
{
	
	private static final String USAGE = "usage: move|place|click|break NAME WORLD X Y Z, hold NAME MATERIAL, craft NAME M1 ... M9, sneak NAME, explode WORLD X Y Z, tick N, stop";
	
	public static void main (String[] args) throws Exception
	{
		new Server ().getPluginManager ().loadPlugin ();
		BufferedReader in = new BufferedReader (new InputStreamReader (System.in));
		String line;
		while ((line = in.readLine ()) != null && !line.trim ().equals ("stop"))
			if (!line.trim ().isEmpty ()) command (line);
		Bukkit.getPluginManager ().disablePlugins ();
	}
	
	/**
	 * Runs one command, then prints what each player received during it.
	 */
	public static void command (String line)
	{
		String[] w = line.trim ().split ("\\s+");
		try
		{
			run (w);
		}
		catch (RuntimeException e)
		{
			System.out.println (USAGE);
		}
		for (Player p : Bukkit.getOnlinePlayers ())
		{
			Map<String, Integer> lines = new LinkedHashMap<> ();
			for (Object o : ((CraftPlayer) p).getReceived ()) lines.merge (describe (o), 1, Integer::sum);
			((CraftPlayer) p).getReceived ().clear ();
			for (Map.Entry<String, Integer> e : lines.entrySet ())
				System.out.println (p.getName () + ": " + e.getKey () + (e.getValue () > 1 ? " x" + e.getValue () : ""));
		}
	}
	
	private static void run (String[] w)
	{
		switch (w[0])
		{
			case "move":
				player (w[1]).setLocation (location (w, 2));
				break;
			case "hold":
				player (w[1]).setItemInHand (new ItemStack (Material.valueOf (w[2]), 1));
				break;
			case "craft":
				Material[] grid = new Material[9];
				for (int i = 0; i < 9; i++) grid[i] = Material.valueOf (w[i + 2]);
				ItemStack item = Bukkit.getServer ().craft (grid);
				if (item != null) player (w[1]).setItemInHand (item);
				System.out.println (item == null ? "nothing crafted" : "crafted: " + item.getType () + " \"" + ChatColor.stripColor (String.valueOf (item.getItemMeta ().getDisplayName ())) + "\"");
				break;
			case "place":
				Block placed = location (w, 2).getBlock ();
				// The held item is never used up, whereas on a server in survival mode placing
				// takes one from the stack.
				placed.setType (player (w[1]).getItemInHand ().getType ());
				Bukkit.getPluginManager ().callEvent (new BlockPlaceEvent (placed, player (w[1]).getItemInHand ()));
				break;
			case "click":
				PlayerInteractEvent click = new PlayerInteractEvent (player (w[1]), Action.RIGHT_CLICK_BLOCK, location (w, 2).getBlock ());
				Bukkit.getPluginManager ().callEvent (click);
				System.out.println (click.isCancelled () ? "click cancelled" : "click not cancelled");
				break;
			case "sneak":
				Bukkit.getPluginManager ().callEvent (new PlayerToggleSneakEvent (player (w[1]), true));
				break;
			case "break":
				player (w[1]);
				Block broken = location (w, 2).getBlock ();
				Bukkit.getPluginManager ().callEvent (new BlockBreakEvent (broken));
				// The block becomes AIR whatever the listeners did; on a server, a cancelled
				// BlockBreakEvent leaves the block in place.
				broken.setType (Material.AIR);
				break;
			case "explode":
				Location centre = location (w, 1);
				List<Block> blocks = new ArrayList<> ();
				// Always the 3x3x3 cube of non-air blocks around the centre, whereas a server
				// explosion's block list depends on its power and the blocks' resistance.
				for (int x = -1; x <= 1; x++)
					for (int y = -1; y <= 1; y++)
						for (int z = -1; z <= 1; z++)
						{
							Block b = centre.getWorld ().getBlockAt (centre.getBlockX () + x, centre.getBlockY () + y, centre.getBlockZ () + z);
							if (b.getType () != Material.AIR) blocks.add (b);
						}
				Bukkit.getPluginManager ().callEvent (new EntityExplodeEvent (blocks));
				for (Block b : blocks) b.setType (Material.AIR);
				break;
			case "tick":
				for (int i = Integer.parseInt (w[1]); i > 0; i--) Bukkit.getScheduler ().tick ();
				break;
			default:
				throw new IllegalArgumentException (w[0]);
		}
	}
	
	/**
	 * The player of that name, who joins at the world's origin on first use.
	 */
	private static CraftPlayer player (String name)
	{
		for (Player p : Bukkit.getOnlinePlayers ())
			if (p.getName ().equals (name)) return (CraftPlayer) p;
		CraftPlayer p = new CraftPlayer (name, new Location (Bukkit.getWorld ("world"), 0.5, 64, 0.5));
		Bukkit.getOnlinePlayers ().add (p);
		return p;
	}
	
	private static Location location (String[] w, int i)
	{
		World world = Bukkit.getWorld (w[i]);
		if (world == null) throw new IllegalArgumentException (w[i]);
		return new Location (world, Double.parseDouble (w[i + 1]), Double.parseDouble (w[i + 2]), Double.parseDouble (w[i + 3]));
	}
	
	private static String describe (Object o)
	{
		if (o instanceof String) return "message: " + ChatColor.stripColor ((String) o);
		if (o instanceof Location) return "teleport: " + o;
		return (o instanceof Sound ? "sound: " : "particle: ") + o;
	}
	
}
