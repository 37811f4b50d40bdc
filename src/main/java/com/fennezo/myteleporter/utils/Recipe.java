/*
 * Builds the named display items for the teleporter linker and four teleporter tiers, then
 * registers crafting recipes that produce them. initNewItemsCraftable must run before addRecipe,
 * because each recipe takes its result from the static stacks it fills. The tiers form a chain:
 * after iron, each tier uses the previous tier's shulker box colour as its centre ingredient. The
 * getters hand out these shared stacks.
 */
package com.fennezo.myteleporter.utils;

import com.fennezo.myteleporter.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class Recipe
{
    private static ItemStack teleporterLinkerItem;
    private static ItemStack ironTeleporterBlock;
    private static ItemStack goldenTeleporterBlock;
    private static ItemStack diamondTeleporterBlock;
    private static ItemStack dimensionalTeleporterBlock;

    public static void initNewItemsCraftable()
    {
        // The linker is a single ender eye that differs from a plain one only by its dark green
        // display name.
        ItemStack teleporterLinker = new ItemStack(Material.EYE_OF_ENDER, 1);
        ItemMeta tlm = teleporterLinker.getItemMeta();
        tlm.setDisplayName(ChatColor.DARK_GREEN + "Teleporter Linker");
        teleporterLinker.setItemMeta(tlm);

        // Each tier is one shulker box of a distinct colour: silver, then yellow, then light blue,
        // then gray. The tiers are told apart by colour and display name.
        ItemStack teleporter = new ItemStack(Material.SILVER_SHULKER_BOX, 1);
        ItemMeta tm = teleporter.getItemMeta();
        tm.setDisplayName(ChatColor.GRAY + "Iron Teleporter");
        teleporter.setItemMeta(tm);
        ironTeleporterBlock = teleporter;

        teleporter = new ItemStack(Material.YELLOW_SHULKER_BOX, 1);
        tm = teleporter.getItemMeta();
        tm.setDisplayName(ChatColor.GOLD + "Golden Teleporter");
        teleporter.setItemMeta(tm);
        goldenTeleporterBlock = teleporter;

        teleporter = new ItemStack(Material.LIGHT_BLUE_SHULKER_BOX, 1);
        tm = teleporter.getItemMeta();
        tm.setDisplayName(ChatColor.AQUA + "Diamond Teleporter");
        teleporter.setItemMeta(tm);
        diamondTeleporterBlock = teleporter;

        teleporter = new ItemStack(Material.GRAY_SHULKER_BOX, 1);
        tm = teleporter.getItemMeta();
        tm.setDisplayName(ChatColor.DARK_PURPLE + "Dimensional Teleporter");
        teleporter.setItemMeta(tm);
        dimensionalTeleporterBlock = teleporter;

        teleporterLinkerItem = teleporterLinker;
    }

    public static void addRecipe(Main plugin)
    {
        ShapedRecipe teleporterLinker = new ShapedRecipe(teleporterLinkerItem);
        // The ender eye sits in the centre with blaze powder on its four sides; the corners are
        // empty.
        teleporterLinker.shape(
                " B ",
                "BEB",
                " B ");
        teleporterLinker.setIngredient('E', Material.EYE_OF_ENDER);
        teleporterLinker.setIngredient('B', Material.BLAZE_POWDER);

        ShapedRecipe teleporter = new ShapedRecipe(ironTeleporterBlock);
        teleporter.shape(
                "ICI",
                "IEI",
                "ICI");
        teleporter.setIngredient('I', Material.IRON_INGOT);
        teleporter.setIngredient('C', Material.SHULKER_SHELL);
        teleporter.setIngredient('E', Material.EYE_OF_ENDER);
        // Each tier recipe is always built, but it is only registered when its Main flag is set.
        if (Main.IRON_STATE) plugin.getServer().addRecipe(teleporter);

        teleporter = new ShapedRecipe(goldenTeleporterBlock);
        teleporter.shape(
                "ICI",
                "IEI",
                "ICI");
        teleporter.setIngredient('I', Material.GOLD_INGOT);
        // The ingredient is given by Material, so any silver shulker box matches, not only one
        // named Iron Teleporter.
        teleporter.setIngredient('C', Material.SILVER_SHULKER_BOX);
        teleporter.setIngredient('E', Material.EYE_OF_ENDER);
        if (Main.GOLDEN_STATE) plugin.getServer().addRecipe(teleporter);

        teleporter = new ShapedRecipe(diamondTeleporterBlock);
        teleporter.shape(
                "ICI",
                "IEI",
                "ICI");
        teleporter.setIngredient('I', Material.DIAMOND);
        teleporter.setIngredient('C', Material.YELLOW_SHULKER_BOX);
        teleporter.setIngredient('E', Material.EYE_OF_ENDER);
        if (Main.DIAMOND_STATE) plugin.getServer().addRecipe(teleporter);

        teleporter = new ShapedRecipe(dimensionalTeleporterBlock);
        // Obsidian fills the corners. An ender eye goes above and flint and steel below a light
        // blue shulker box, with blaze powder to its left and right.
        teleporter.shape(
                "IEI",
                "BCB",
                "IFI");
        teleporter.setIngredient('I', Material.OBSIDIAN);
        teleporter.setIngredient('C', Material.LIGHT_BLUE_SHULKER_BOX);
        teleporter.setIngredient('E', Material.EYE_OF_ENDER);
        teleporter.setIngredient('F', Material.FLINT_AND_STEEL);
        teleporter.setIngredient('B', Material.BLAZE_POWDER);
        if (Main.DIMENSIONAL_STATE) plugin.getServer().addRecipe(teleporter);

        // The linker recipe is registered whatever the tier flags are.
        plugin.getServer().addRecipe(teleporterLinker);
    }

    /**
     * Returns the field's stack itself, so a caller that changes it changes the shared item. The
     * value is null until initNewItemsCraftable has run.
     */
    public static ItemStack getTeleporterLinkerItem()
    {
        return teleporterLinkerItem;
    }

    public static ItemStack getIronTeleporterBlock()
    {
        return ironTeleporterBlock;
    }

    public static ItemStack getGoldenTeleporterBlock()
    {
        return goldenTeleporterBlock;
    }

    public static ItemStack getDiamondTeleporterBlock()
    {
        return diamondTeleporterBlock;
    }

    public static ItemStack getDimensionalTeleporterBlock()
    {
        return dimensionalTeleporterBlock;
    }
}
