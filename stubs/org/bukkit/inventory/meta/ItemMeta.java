package org.bukkit.inventory.meta;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: an item's display name, null when unset.
 */
public class ItemMeta
{
	
	private String displayName;
	
	public String getDisplayName () { return displayName; }
	public void setDisplayName (String displayName) { this.displayName = displayName; }
	
}
