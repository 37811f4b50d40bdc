package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/*
 * 	Stand-in for the Minecraft 1.12 server: three worlds, the players online, the registered
 * 	recipes, the scheduler and the plug-in manager. Creating one makes it the running server.
 */
public class Server
{
	
	private final List<World> worlds = new ArrayList<> ();
	private final List<Player> players = new ArrayList<> ();
	private final List<ShapedRecipe> recipes = new ArrayList<> ();
	private final BukkitScheduler scheduler = new BukkitScheduler ();
	private final PluginManager pluginManager = new PluginManager ();
	
	public Server ()
	{
		worlds.add (new World ("world"));
		worlds.add (new World ("world_nether"));
		worlds.add (new World ("world_the_end"));
		Bukkit.server = this;
	}
	
	public World getWorld (String name)
	{
		for (World world : worlds)
			if (world.getName ().equals (name)) return world;
		return null;
	}
	
	public void addRecipe (ShapedRecipe recipe) { recipes.add (recipe); }
	
	/**
	 * A 3x3 crafting grid, row by row: the result of the first recipe it matches, or null.
	 */
	public ItemStack craft (Material... grid)
	{
		for (ShapedRecipe recipe : recipes)
			if (recipe.matches (grid)) return recipe.getResult ();
		return null;
	}
	
	/*	Getters	*/
	public List<Player> getOnlinePlayers () { return players; }
	public BukkitScheduler getScheduler () { return scheduler; }
	public PluginManager getPluginManager () { return pluginManager; }
	
}
