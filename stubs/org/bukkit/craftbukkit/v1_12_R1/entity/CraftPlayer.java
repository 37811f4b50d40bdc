package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/*
 * 	Stand-in for the Minecraft 1.12 server's player. It keeps what it receives, in order:
 * 	messages (String), sounds (Sound), teleports (Location) and particle packets.
 */
public class CraftPlayer implements Player
{
	
	private final String name;
	private Location location;
	private ItemStack hand = new ItemStack (Material.AIR, 1);
	private final List<Object> received = new ArrayList<> ();
	private final EntityPlayer handle = new EntityPlayer (received);
	
	public CraftPlayer (String name, Location location)
	{
		this.name = name;
		this.location = location;
	}
	
	public void teleport (Location location)
	{
		this.location = location;
		received.add (location);
	}
	
	public void sendMessage (String message) { received.add (message); }
	public void playSound (Location location, Sound sound, float volume, float pitch) { received.add (sound); }
	
	/*	Getters	*/
	public String getName () { return name; }
	public ItemStack getItemInHand () { return hand; }
	public Location getLocation () { return location; }
	public EntityPlayer getHandle () { return handle; }
	public List<Object> getReceived () { return received; }
	
	/*	Setters: the player walks or takes an item	*/
	public void setLocation (Location location) { this.location = location; }
	public void setItemInHand (ItemStack hand) { this.hand = hand; }
	
}
