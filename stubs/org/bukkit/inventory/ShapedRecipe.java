package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: a 3x3 shape of ingredient keys, ' ' for an
 * 	empty slot, and its result.
 */
public class ShapedRecipe
{
	
	private final ItemStack result;
	private String[] rows;
	private final Map<Character, Material> ingredients = new HashMap<> ();
	
	public ShapedRecipe (ItemStack result) { this.result = result; }
	
	public void shape (String... rows) { this.rows = rows; }
	
	public void setIngredient (char key, Material ingredient) { ingredients.put (key, ingredient); }
	
	/**
	 * A grid of nine materials, row by row, matches by material alone.
	 */
	public boolean matches (Material[] grid)
	{
		for (int i = 0; i < 9; i++)
		{
			char key = rows[i / 3].charAt (i % 3);
			if (grid[i] != (key == ' ' ? Material.AIR : ingredients.get (key))) return false;
		}
		return true;
	}
	
	public ItemStack getResult ()
	{
		ItemStack item = new ItemStack (result.getType (), 1);
		item.setItemMeta (result.getItemMeta ());
		return item;
	}
	
}
