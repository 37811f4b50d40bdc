/*
 * Keeps the plugin's teleporter registry in a plain text file and mirrors it into Main.tps. Each
 * line holds a world name and block coordinates, for example "world 10 64 -3". A linked position
 * carries a second world and set of coordinates after these. generateFile must run before any
 * other method, since each of them reads or writes the lists file it sets. Every method that
 * changes the file ends with updateTeleporterList, so Main.tps is rebuilt from what was written.
 */
package com.fennezo.myteleporter.utils;

import com.fennezo.myteleporter.Main;
import com.fennezo.myteleporter.objets.Teleporter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class FileManager
{
    private static File folder;
    private static File lists;

    /**
     * Paths are relative to the server working directory. The data file, and its folder, are
     * created here whenever the file is missing.
     */
    public static void generateFile()
    {
        folder = new File("./plugins/MyTeleporter");
        lists = new File("./plugins/MyTeleporter/teleporters.data");
        if (!lists.exists())
        {
            try
            {
                folder.mkdirs();
                if (!lists.exists()) lists.createNewFile();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void addTeleporter(Location loc)
    {
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        World world = loc.getWorld();
        // Append mode keeps existing lines. The new line has only four fields, so it marks a
        // registered but unlinked block. No check is made for an existing line at the same block.
        try (PrintWriter print = new PrintWriter(new FileOutputStream(lists, true)))
        {
            print.println(world.getName() + " " + x + " " + y + " " + z);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        updateTeleporterList();
    }

    public static void updateTeleporterList()
    {
        // Clearing first makes the list reflect only the current file, with no entries left from
        // an earlier load.
        Main.tps.clear();
        try (FileInputStream fis = new FileInputStream(lists))
        {
            Scanner sc = new Scanner(fis);
            while (sc.hasNext())
            {
                String line = sc.nextLine();
                String[] args = line.split(" ");
                // Only the first four fields are read, so linked and unlinked lines both give one
                // Teleporter at their own position. The world is looked up by name through Bukkit.
                Teleporter tp = new Teleporter(new Location(Bukkit.getWorld(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])));
                Main.tps.add(tp);
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public static Location getLinked(Location loc)
    {
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        World world = loc.getWorld();
        try (FileInputStream fis = new FileInputStream(lists))
        {
            Scanner sc = new Scanner(fis);

            while (sc.hasNext())
                {
                    String line = sc.nextLine();
                    String[] args = line.split(" ");
                    // Only eight-field lines are links; four-field lines are skipped. For example,
                    // with the line "world 10 64 -3 world_nether 1 70 2", the block at world 10 64
                    // -3 returns the location world_nether 1 70 2.
                    if (args.length == 8)
                    {
                        if (world.getName().equalsIgnoreCase(args[0]) && x == Integer.parseInt(args[1]) &&
                                y == Integer.parseInt(args[2]) && z == Integer.parseInt(args[3]))
                        {
                            return new Location(Bukkit.getWorld(args[4]), Integer.parseInt(args[5]), Integer.parseInt(args[6]), Integer.parseInt(args[7]));
                        }
                    }
                }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // Reached when no linked line matches or the file could not be read.
        return null;
    }

    public static void linkTeleporter(Location start, Location finish)
    {
        int sx = start.getBlockX();
        int sy = start.getBlockY();
        int sz = start.getBlockZ();
        World sworld = start.getWorld();
        int fx = finish.getBlockX();
        int fy = finish.getBlockY();
        int fz = finish.getBlockZ();
        World fworld = finish.getWorld();
        // Both blocks must already be registered, otherwise nothing is written.
        if (!isTeleporter(finish) || !isTeleporter(start)) return;
        // Removing each block clears any line for it. Because second is false, a previous partner
        // of either block is put back as an unlinked line, so it stays registered.
        removeTeleporter(start, false);
        removeTeleporter(finish, false);
        try (PrintWriter print = new PrintWriter(new FileOutputStream(lists, true)))
        {
            // Two mirrored lines are written so that getLinked finds the partner from either end
            // of the link.
            print.println(sworld.getName() + " " + sx + " " + sy + " " + sz + " " + fworld.getName() + " " + fx + " " + fy + " " + fz);
            print.println(fworld.getName() + " " + fx + " " + fy + " " + fz + " " + sworld.getName() + " " + sx + " " + sy + " " + sz);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        updateTeleporterList();
    }

    public static boolean isTeleporter(Location loc)
    {
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        World world = loc.getWorld();
        try (FileInputStream fis = new FileInputStream(lists))
        {
            Scanner sc = new Scanner(fis);

            while (sc.hasNext())
            {
                String line = sc.nextLine();
                String[] args = line.split(" ");
                if (world.getName().equalsIgnoreCase(args[0]) && x == Integer.parseInt(args[1]) &&
                        y == Integer.parseInt(args[2]) && z == Integer.parseInt(args[3]))
                {
                    return true;
                }
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * second is true only when called for a partner. That skips the partner handling, so the
     * recursion stops after one level.
     */
    public static void removeTeleporter(Location loc, boolean second)
    {
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        World world = loc.getWorld();
        if (getLinked(loc) != null && !second)
        {
            Location secondLoc = getLinked(loc);
            removeTeleporter(secondLoc, true);
            // The partner's lines are removed and it is re-added as a four-field line, leaving it
            // registered but unlinked.
            addTeleporter(secondLoc);
        }
        ArrayList<String> list = new ArrayList<>();
        try (FileInputStream fis = new FileInputStream(lists))
        {
            Scanner sc = new Scanner(fis);

            while (sc.hasNext())
            {
                String line = sc.nextLine();
                String[] args = line.split(" ");
                // Every line is kept unless its first four fields match the block, with the world
                // name compared ignoring case.
                if (!world.getName().equalsIgnoreCase(args[0]) || x != Integer.parseInt(args[1]) ||
                        y != Integer.parseInt(args[2]) || z != Integer.parseInt(args[3]))
                {
                    list.add(line);
                }
            }
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // The file is deleted and recreated empty, then the kept lines are appended in their
        // original order.
        lists.delete();
        generateFile();
        try (PrintWriter print = new PrintWriter(new FileOutputStream(lists, true)))
        {
                for (String str : list)
                {
                    print.println(str);
                }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        updateTeleporterList();
    }
}
