/*
 * Plays a teleport animation for one player between a teleporter location and the location
 * FileManager reports as linked to it, using a repeating task that teleporte starts. Each tick
 * draws rings of particles around both blocks, one rising and one falling, while holding the
 * player above the linked block. When the ring height reaches 1, it shows explosions and plays a
 * sound at both ends, moves the player above location, and from then on adds totem particles until
 * the task cancels itself. The link is read again from FileManager every tick, so removing it
 * stops the animation.
 */
package com.fennezo.myteleporter.objets;

import com.fennezo.myteleporter.Main;
import com.fennezo.myteleporter.utils.FileManager;

import net.minecraft.server.v1_12_R1.EnumParticle;
import net.minecraft.server.v1_12_R1.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Teleportation
{
	
	/**
	 * Id of the repeating task; it is assigned when scheduling returns, before the first run one
	 * tick later, so run can use it to cancel itself.
	 */
	private int task;
	private Player player;
	private Location location;
	
	/**
	 * location is the teleporter the animation is centred on; its linked partner is looked up
	 * through FileManager each time and is not stored.
	 */
	public Teleportation (Player player, Location loc)
	{
		this.player = player;
		location = loc;
	}
	
	public void teleporte ()
	{
		particles ();
	}
	
	private void particles ()
	{
		task = Bukkit.getScheduler ().scheduleSyncRepeatingTask (Bukkit.getPluginManager ().getPlugin (Main.NAME), new Runnable ()
		{
			// State kept across ticks: y is the angle step, reset once it passes 1.2, and up is
			// the ring height offset, raised by 0.2 on each reset; isTeleport and first both mark
			// that the swap has happened.
			double speed = 5;
			boolean isTeleport = false;
			float y = 0, up = 0;
			boolean first = true;
			
			public void run ()
			{
				y += 0.1;
				// Circles at radius 1 around the block centre. speed scales the angle.
				// For y = 0.1 the angle is 1.5 rad, so x ≈ 0.997 and z ≈ 0.071.
				double x = Math.sin (y * speed + 1);
	            double z = Math.cos (y * speed + 1);
	            
	            // One ring point starts 1.2 above location and climbs by up, while the other
	            // starts 3.2 above and descends, so both sit 2.2 above once up reaches 1.
	            PacketPlayOutWorldParticles particle = new PacketPlayOutWorldParticles (EnumParticle.END_ROD, false, (float) (location.getX () + x + 0.5), (float) (location.getY () + 1.2 + up), (float) (location.getZ() + z + 0.5), 0f, 0f, 0f, 1, 0, null);
	        	// Packets go to every online player, whatever world they are in.
	        	for (Player pls : Bukkit.getOnlinePlayers ())
	        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
	        	particle = new PacketPlayOutWorldParticles (EnumParticle.END_ROD, false, (float) (location.getX () + x + 0.5), (float) (location.getY () + 3.2 - up), (float) (location.getZ() + z + 0.5), 0f, 0f, 0f, 1, 0, null);
	        	for (Player pls : Bukkit.getOnlinePlayers ())
	        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
	        	
	        	// Every tick reads getLinked(location). Once location is unlinked or removed, the
	        	// task ends there.
	        	if (FileManager.getLinked (location) == null)
	        	{
	        		Bukkit.getScheduler ().cancelTask (task);
	        		return;
	        	}
	        	particle = new PacketPlayOutWorldParticles (EnumParticle.END_ROD, false, (float) (FileManager.getLinked (location).getX () + x + 0.5), (float) (FileManager.getLinked (location).getY () + 1.2 + up), (float) (FileManager.getLinked (location).getZ() + z + 0.5), 0f, 0f, 0f, 1, 0, null);
	        	for (Player pls : Bukkit.getOnlinePlayers ())
	        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
	        	particle = new PacketPlayOutWorldParticles (EnumParticle.END_ROD, false, (float) (FileManager.getLinked (location).getX () + x + 0.5), (float) (FileManager.getLinked (location).getY () + 3.2 - up), (float) (FileManager.getLinked (location).getZ() + z + 0.5), 0f, 0f, 0f, 1, 0, null);
	        	for (Player pls : Bukkit.getOnlinePlayers ())
	        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particle); 
	        	
	        	// Until the swap, whenever the player's block is not the one directly above the
	        	// linked block, they are teleported to the centre of that block, one up, keeping
	        	// yaw and pitch.
	        	if (isTeleport == false)
	        		if ((player.getLocation ().getBlockX () != FileManager.getLinked (location).getBlockX ()) ||
       			  		(player.getLocation ().getBlockY () != (FileManager.getLinked (location).getBlockY () + 1)) ||
       			  		(player.getLocation ().getBlockZ () != FileManager.getLinked (location).getBlockZ ()))
	        			player.teleport (new Location (FileManager.getLinked (location).getWorld (), (FileManager.getLinked (location).getBlockX () + 0.5), (FileManager.getLinked (location).getBlockY () + 1), (FileManager.getLinked (location).getBlockZ () + 0.5), player.getLocation ().getYaw (), player.getLocation ().getPitch ()));
	        	
	        	// Runs once, on the first tick where up equals 1 while first is still true; the
	        	// same sound plays before and after the player is moved, each time at every online
	        	// player's own location.
	        	if (up == 1 && first == true)
	        	{
	        		first = false;
	        		PacketPlayOutWorldParticles particl = new PacketPlayOutWorldParticles (EnumParticle.EXPLOSION_HUGE, false, (float) (location.getBlockX () + 0.5), (float) (location.getBlockY () + 1), (float) (location.getBlockZ ()+ 0.5), 0f, 0f, 0f, 1, 0, null);
	        		for (Player pls : Bukkit.getOnlinePlayers ())
		        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particl); 
	        		particl = new PacketPlayOutWorldParticles (EnumParticle.EXPLOSION_HUGE, false, (float) (FileManager.getLinked (location).getBlockX () + 0.5), (float) (FileManager.getLinked (location).getBlockY () + 1), (float) (FileManager.getLinked (location).getBlockZ ()+ 0.5), 0f, 0f, 0f, 1, 0, null);
	        		for (Player pls : Bukkit.getOnlinePlayers ())
		        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particl);
	        		
	        		for (Player pls : Bukkit.getOnlinePlayers ()) pls.playSound (pls.getLocation (), Sound.ENTITY_ENDERMEN_TELEPORT, 5f, 5f);
	        		
	        		player.teleport (new Location (location.getWorld (), (location.getBlockX () + 0.5), (location.getBlockY () + 1), (location.getBlockZ () + 0.5), player.getLocation ().getYaw (), player.getLocation ().getPitch ()));
	        		
	        		for (Player pls : Bukkit.getOnlinePlayers ()) pls.playSound (pls.getLocation (), Sound.ENTITY_ENDERMEN_TELEPORT, 5f, 5f);
	        		isTeleport = true;
	        	}
	        	
	        	// From the swap on, every tick adds a totem particle 2.5 blocks above each of the
	        	// two blocks.
	        	if (first == false)
	        	{
	        		PacketPlayOutWorldParticles particl = new PacketPlayOutWorldParticles (EnumParticle.TOTEM, false, (float) (location.getBlockX () + 0.5), (float) (location.getBlockY () + 2.5), (float) (location.getBlockZ ()+ 0.5), 0f, 0f, 0f, 1, 1, null);
	        		for (Player pls : Bukkit.getOnlinePlayers ())
		        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particl); 
	        		particl = new PacketPlayOutWorldParticles (EnumParticle.TOTEM, false, (float) (FileManager.getLinked (location).getBlockX () + 0.5), (float) (FileManager.getLinked (location).getBlockY () + 2.5), (float) (FileManager.getLinked (location).getBlockZ ()+ 0.5), 0f, 0f, 0f, 1, 1, null);
	        		for (Player pls : Bukkit.getOnlinePlayers ())
		        		((CraftPlayer) pls).getHandle ().playerConnection.sendPacket (particl);
	        	}
	        	
	        	// Since y grows by 0.1 a tick, a reset comes about every 12 or 13 ticks, and each
	        	// one raises up by 0.2.
	        	if (y > 1.2) 
	        	{
	        		y = 0;
	        		up += 0.2;
	        	}
	        	
	        	// Once up passes 2 the task is cancelled; this run still finishes, and no further
	        	// runs follow.
	        	if (up > 2) Bukkit.getScheduler ().cancelTask (task);
			}
		}, 1l, 1l);             
		
	}
	
	/*	Getters	*/
	public Location getLocation () { return location; }
	public Player getPlayer () { return player; }
	
}
