package org.bukkit;

/*
 * 	Stand-in for the Minecraft 1.12 server's API: the materials that the plug-in names.
 */
public enum Material
{
	AIR, EYE_OF_ENDER, BLAZE_POWDER, IRON_INGOT, GOLD_INGOT, DIAMOND, SHULKER_SHELL, OBSIDIAN, FLINT_AND_STEEL,
	SILVER_SHULKER_BOX, YELLOW_SHULKER_BOX, LIGHT_BLUE_SHULKER_BOX, GRAY_SHULKER_BOX
}
