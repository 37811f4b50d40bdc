package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: an item of one material with its meta. The
 * 	meta handed out is a copy; setItemMeta stores one. Amounts are not counted here.
 */
public class ItemStack
{
	
	private final Material type;
	private String displayName;
	
	public ItemStack (Material type, int amount) { this.type = type; }
	
	public Material getType () { return type; }
	
	public ItemMeta getItemMeta ()
	{
		ItemMeta meta = new ItemMeta ();
		meta.setDisplayName (displayName);
		return meta;
	}
	
	public void setItemMeta (ItemMeta meta) { displayName = meta.getDisplayName (); }
	
}
