/*
 * Boots the plugin. It creates the shared teleporter list, registers the listeners, writes the
 * default config and copies teleporter limits and on/off switches into static fields, builds the
 * crafting items and recipes, loads saved teleporters through FileManager and starts a repeating
 * particle task. The static fields are state that other classes read: LinkTeleporter checks link
 * distances against the limits, and the indicator walks tps. onDisable only cancels that task.
 */
package com.fennezo.myteleporter;

import com.fennezo.myteleporter.events.EventManager;
import com.fennezo.myteleporter.objets.Teleporter;
import com.fennezo.myteleporter.utils.FileManager;
import com.fennezo.myteleporter.utils.Recipe;

import java.util.ArrayList;

import net.minecraft.server.v1_12_R1.EnumParticle;
import net.minecraft.server.v1_12_R1.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static final String NAME = "MyTeleporter", VERSION = "1.0";
	/**
	 * Maximum link distances in blocks, read once in onEnable; a key missing from the config reads
	 * as 0.
	 */
	public static int IRON_DISTANCE, GOLDEN_DISTANCE, DIAMOND_DISTANCE;
	/**
	 * On/off switches for each teleporter kind, read from the config in onEnable; a missing key
	 * reads as false.
	 */
	public static boolean IRON_STATE, GOLDEN_STATE, DIAMOND_STATE, DIMENSIONAL_STATE;
	/**
	 * Shared by the indicator task and LinkTeleporter, which sets the edit flag on entries; it is
	 * created before listeners are registered and before FileManager loads saved teleporters.
	 */
	public static ArrayList<Teleporter> tps;
	private FileConfiguration config;
	/**
	 * Scheduler id of the indicator task, kept so onDisable can cancel it.
	 */
	private int task;
	
	public void onEnable () 
	{
		super.onEnable ();
		
		tps = new ArrayList<> ();
		EventManager.registerEvents (this);
		
		/*	Config.yml	*/
		getConfig ().options ().copyDefaults (true);
		// copyDefaults followed by saveConfig writes any default keys bundled with the plugin into
		// config.yml before the values below are read.
		saveConfig ();
		config = getConfig ();
		
		/*	Statistic config	*/
		IRON_DISTANCE = config.getInt ("teleporter.distance.irondistance");
		GOLDEN_DISTANCE = config.getInt ("teleporter.distance.goldendistance");
		DIAMOND_DISTANCE = config.getInt ("teleporter.distance.diamondistance");
		IRON_STATE = config.getBoolean ("teleporter.active.ironteleporter");
		GOLDEN_STATE = config.getBoolean ("teleporter.active.goldenteleporter");
		DIAMOND_STATE = config.getBoolean ("teleporter.active.diamondteleporter");
		DIMENSIONAL_STATE = config.getBoolean ("teleporter.active.dimensionalteleporter");
		
		/*	Items	*/
		Recipe.initNewItemsCraftable ();
		//	Register recipes
		Recipe.addRecipe (this);
		
		/*	File manager	*/
		FileManager.generateFile ();
		FileManager.updateTeleporterList ();
		
		/*	Particles indicator	*/
		Indicator ();
		
		/*	Logging	*/
		System.out.println ("-------------------------------");
		System.out.println (NAME + " is Enable.");
		System.out.println ("-------------------------------");
		
	}
	
	public void onDisable ()
	{
		super.onDisable ();
		
		/*	Cancel indicators	*/
		Bukkit.getScheduler ().cancelTask (task);
		
		/*	Logging	*/
		System.out.println ("-------------------------------");
		System.out.println (NAME + " is Disable.");
		System.out.println ("-------------------------------");
		
	}
	
	private void Indicator ()
	{
		// Runs on the main thread every 10 ticks after a 10 tick delay; the plugin is looked up by
		// NAME, so NAME has to match the name it is loaded under. Each pass shows one particle 1.5
		// blocks above the centre of every teleporter: flame while it is being linked, redstone
		// when its stored destination is null, happy villager otherwise.
		task = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Bukkit.getPluginManager ().getPlugin (NAME), new Runnable () 
		{
			public void run () 
			{
				for (Teleporter tp : tps)
				{
					if (tp.isEdit ())
					{
						PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles (EnumParticle.FLAME, false, (float) (tp.getPosition ().getBlockX () + 0.5), (float) (tp.getPosition ().getBlockY () + 1.5), (float) (tp.getPosition ().getBlockZ() + 0.5), 0f, 0f, 0f, 1, 0, null);
						// Packets go only to players whose held item matches the linker item by
						// display name, ignoring case; the AIR check comes before getItemMeta,
						// which returns null for an empty hand.
						for (Player pls : Bukkit.getOnlinePlayers ())
							if (pls.getItemInHand ().getType () != Material.AIR)
								if (pls.getItemInHand ().getItemMeta ().getDisplayName () != null)
									if (pls.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getTeleporterLinkerItem ().getItemMeta ().getDisplayName ()))
										((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
						
					}
					else
					{
						if (tp.getDestination () == null)
						{
							PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles (EnumParticle.REDSTONE, false, (float) (tp.getPosition ().getBlockX () + 0.5), (float) (tp.getPosition ().getBlockY () + 1.5), (float) (tp.getPosition ().getBlockZ() + 0.5), 0f, 0f, 0f, 1, 0, null);
							for (Player pls : Bukkit.getOnlinePlayers ())
								if (pls.getItemInHand ().getType () != Material.AIR)
									if (pls.getItemInHand ().getItemMeta ().getDisplayName () != null)
										if (pls.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getTeleporterLinkerItem ().getItemMeta ().getDisplayName ()))
											((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle);
						}
						else
						{
							PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles (EnumParticle.VILLAGER_HAPPY, false, (float) (tp.getPosition ().getBlockX () + 0.5), (float) (tp.getPosition ().getBlockY () + 1.5), (float) (tp.getPosition ().getBlockZ() + 0.5), 0f, 0f, 0f, 1, 0, null);
							for (Player pls : Bukkit.getOnlinePlayers ())
								if (pls.getItemInHand ().getType () != Material.AIR)
									if (pls.getItemInHand ().getItemMeta ().getDisplayName () != null)
										if (pls.getItemInHand ().getItemMeta ().getDisplayName ().equalsIgnoreCase (Recipe.getTeleporterLinkerItem ().getItemMeta ().getDisplayName ()))
											((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
						}
					}
				}
			}
		}, 10l, 10l);
		
	}
	
}
