/*
 * Drives the plug-in through console command lines and checks what it printed, the files under
 * plugins/MyTeleporter, the static state on Main and what each player received. Before each test
 * the plugins folder is deleted and a new Server becomes the running one, so worlds, players,
 * recipes and tasks start empty. After each test the plug-in is disabled. A test writes any
 * config.yml or teleporters.data first and only then calls enable, since enabling reads them. A
 * player exists from the first command that names them.
 */
package com.fennezo.myteleporter;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.server.v1_12_R1.EnumParticle;
import net.minecraft.server.v1_12_R1.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.Console;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/*
 * 	The plug-in's jobs, run as the stand-in server runs them, in target/run.
 */
public class MainTest
{
	
	private static final Path FOLDER = Paths.get ("plugins", "MyTeleporter");
	/**
	 * Each grid is nine materials, the 3x3 crafting grid row by row, appended to "craft NAME";
	 * this one yields an EYE_OF_ENDER named Teleporter Linker.
	 */
	private static final String LINKER = "AIR BLAZE_POWDER AIR BLAZE_POWDER EYE_OF_ENDER BLAZE_POWDER AIR BLAZE_POWDER AIR";
	private static final String IRON = "IRON_INGOT SHULKER_SHELL IRON_INGOT IRON_INGOT EYE_OF_ENDER IRON_INGOT IRON_INGOT SHULKER_SHELL IRON_INGOT";
	private static final String GOLDEN = "GOLD_INGOT SILVER_SHULKER_BOX GOLD_INGOT GOLD_INGOT EYE_OF_ENDER GOLD_INGOT GOLD_INGOT SILVER_SHULKER_BOX GOLD_INGOT";
	/**
	 * Teleporters from this grid can be linked between world and world_nether, as
	 * linkingJoinsTwoOfAKind shows.
	 */
	private static final String DIMENSIONAL = "OBSIDIAN EYE_OF_ENDER OBSIDIAN BLAZE_POWDER LIGHT_BLUE_SHULKER_BOX BLAZE_POWDER OBSIDIAN FLINT_AND_STEEL OBSIDIAN";
	
	@BeforeEach
	public void emptyServer () throws IOException
	{
		// Files.walk lists a folder before its contents, so reverse order deletes children first;
		// File.delete fails on a folder that is not empty.
		if (Files.exists (Paths.get ("plugins")))
			try (Stream<Path> files = Files.walk (Paths.get ("plugins")))
			{
				files.sorted (Comparator.reverseOrder ()).map (Path::toFile).forEach (File::delete);
			}
		// Creating a Server makes it Bukkit's server, dropping the previous test's worlds, players
		// and scheduled tasks.
		new Server ();
	}
	
	@AfterEach
	public void stop () { Bukkit.getPluginManager ().disablePlugins (); }
	
	/**
	 * Config and data are read here, so files that shape a test must be written before this call.
	 */
	private static void enable () throws ReflectiveOperationException { Bukkit.getPluginManager ().loadPlugin (); }
	
	/**
	 * Console commands; what they printed.
	 */
	private static String run (String... commands)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream ();
		// The old stream is put back in finally, so a command that throws still leaves System.out
		// restored. Console.command prints its result and then each player's received items,
		// clearing those lists.
		System.setOut (new PrintStream (buffer, true));
		try
		{
			for (String command : commands) Console.command (command);
		}
		finally
		{
			System.setOut (out);
		}
		return buffer.toString ();
	}
	
	/**
	 * Two iron teleporters, linked by linker.
	 */
	private static String linkIron (String linker, String a, String b)
	{
		// Placing does not use up the item in hand, so one crafted teleporter serves both places.
		// The click on b completes the link begun by the click on a.
		return run ("craft " + linker + " " + IRON, "place " + linker + " " + a, "place " + linker + " " + b,
			"craft " + linker + " " + LINKER, "click " + linker + " " + a, "click " + linker + " " + b);
	}
	
	private static CraftPlayer player (String name)
	{
		for (Player p : Bukkit.getOnlinePlayers ())
			if (p.getName ().equals (name)) return (CraftPlayer) p;
		return null;
	}
	
	private static void tick (int ticks)
	{
		// Unlike the "tick N" command, this prints nothing and leaves received lists alone, so
		// particle packets add up across calls.
		for (int i = 0; i < ticks; i++) Bukkit.getScheduler ().tick ();
	}
	
	/**
	 * One line per teleporter: "WORLD X Y Z", followed by the partner's position when linked.
	 */
	private static List<String> data () throws IOException { return Files.readAllLines (FOLDER.resolve ("teleporters.data")); }
	
	private static List<PacketPlayOutWorldParticles> particles (String name)
	{
		return player (name).getReceived ().stream ().filter (o -> o instanceof PacketPlayOutWorldParticles).map (o -> (PacketPlayOutWorldParticles) o).collect (Collectors.toList ());
	}
	
	@Test
	public void firstEnableLeavesAnEmptyDataFile () throws Exception
	{
		enable ();
		
		assertEquals (0, Files.size (FOLDER.resolve ("teleporters.data")));
	}
	
	@Test
	public void enableMergesConfigLoadsTeleportersAndDisableStopsTheIndicator () throws Exception
	{
		Files.createDirectories (FOLDER);
		// Only irondistance is set; enabling must fill the missing keys from the defaults and
		// write them back, keeping 3.
		Files.write (FOLDER.resolve ("config.yml"), "teleporter:\n  distance:\n    irondistance: 3\n".getBytes ());
		Files.write (FOLDER.resolve ("teleporters.data"), "world 1 2 3\n".getBytes ());
		enable ();
		
		String config = new String (Files.readAllBytes (FOLDER.resolve ("config.yml")));
		assertTrue (config.contains ("irondistance: 3") && config.contains ("goldendistance: 200") && config.contains ("dimensionalteleporter: true"), config);
		assertEquals (3, Main.IRON_DISTANCE);
		assertEquals (1000, Main.DIAMOND_DISTANCE);
		assertTrue (Main.DIMENSIONAL_STATE);
		assertEquals (1, Main.tps.size ());
		assertEquals (2, Main.tps.get (0).getPosition ().getBlockY ());
		
		run ("craft alice " + LINKER);
		tick (10);
		// One packet for the single teleporter while alice holds the linker.
		assertEquals (1, particles ("alice").size ());
		Bukkit.getPluginManager ().disablePlugins ();
		// received is not cleared in between, so the count staying at 1 after 20 more ticks means
		// disabling stopped the indicator.
		tick (20);
		assertEquals (1, particles ("alice").size ());
	}
	
	@Test
	public void tiersCraftOnlyWhenActiveAndTheLinkerAlways () throws Exception
	{
		Files.createDirectories (FOLDER);
		Files.write (FOLDER.resolve ("config.yml"), "teleporter:\n  active:\n    ironteleporter: false\n".getBytes ());
		enable ();
		
		String out = run ("craft alice " + IRON, "craft alice " + GOLDEN, "craft alice " + LINKER);
		// The iron grid is refused because ironteleporter is false; golden keeps its default and
		// the linker has no switch.
		assertEquals ("nothing crafted\ncrafted: YELLOW_SHULKER_BOX \"Golden Teleporter\"\ncrafted: EYE_OF_ENDER \"Teleporter Linker\"\n", out);
	}
	
	@Test
	public void onlyANamedTeleporterIsRecorded () throws Exception
	{
		enable ();
		// The first place puts down a plain, unnamed shulker box, which is not recorded; only the
		// crafted one at 0 63 0 is.
		run ("hold alice SILVER_SHULKER_BOX", "place alice world 5 63 5", "craft alice " + IRON, "place alice world 0 63 0");
		
		assertEquals (Arrays.asList ("world 0 63 0"), data ());
	}
	
	@Test
	public void linkingJoinsTwoOfAKind () throws Exception
	{
		enable ();
		String out = linkIron ("alice", "world 0 63 0", "world 30 63 40");
		out += run ("craft alice " + DIMENSIONAL, "place alice world 0 63 9", "place alice world_nether 0 63 9",
			"craft alice " + LINKER, "click alice world 0 63 9", "click alice world_nether 0 63 9");
		
		// split yields one more piece than occurrences, because a newline follows each message;
		// two links give three pieces.
		assertEquals (2, out.split ("alice: message: Connection sucessfull").length - 1, out);
		assertEquals (Arrays.asList ("world 0 63 0 world 30 63 40", "world 30 63 40 world 0 63 0",
			"world 0 63 9 world_nether 0 63 9", "world_nether 0 63 9 world 0 63 9"), data ());
	}
	
	@Test
	public void linkIsRefusedForDistanceTypeAndDimension () throws Exception
	{
		enable ();
		// Pairs clicked in order: iron 51 blocks apart against a maximum of 50, iron across
		// worlds, iron with golden, and two dimensional teleporters in one world.
		String out = run ("craft bob " + IRON, "place bob world 0 63 0", "place bob world 51 63 0",
			"craft bob " + GOLDEN, "place bob world 1 63 0",
			"craft bob " + DIMENSIONAL, "place bob world 0 63 5", "place bob world 0 63 6",
			"craft bob " + IRON, "place bob world_nether 0 63 0",
			"craft bob " + LINKER,
			"click bob world 0 63 0", "click bob world 51 63 0",
			"click bob world 0 63 0", "click bob world_nether 0 63 0",
			"click bob world 0 63 0", "click bob world 1 63 0",
			"click bob world 0 63 5", "click bob world 0 63 6");
		
		assertTrue (out.contains ("bob: message: distance: 51.0 for 50 max\n"), out);
		assertTrue (out.contains ("bob: message: distance: Infinity for 50 max\n"), out);
		assertTrue (out.contains ("bob: message: You need to place the teleporters in tow differents dimensions\n"), out);
		assertFalse (out.contains ("sucessfull"), out);
		// Four fields on every line means no teleporter got a partner.
		assertTrue (data ().stream ().allMatch (line -> line.split (" ").length == 4));
	}
	
	@Test
	public void rightClickOnATeleporterIsCancelledWhateverIsHeld () throws Exception
	{
		enable ();
		String out = run ("craft alice " + IRON, "place alice world 0 63 0", "hold alice AIR", "click alice world 0 63 0",
			"hold alice IRON_INGOT", "click alice world 0 63 0", "click alice world 4 63 4");
		
		// Holding air or an iron ingot, a click on the teleporter is cancelled; a click on the
		// plain block at 4 63 4 is not.
		assertTrue (out.endsWith ("click cancelled\nclick cancelled\nclick not cancelled\n"), out);
	}
	
	@Test
	public void indicatorShowsEachStateToLinkerHoldersOnly () throws Exception
	{
		enable ();
		linkIron ("carol", "world 0 63 0", "world 4 63 0");
		// carol now has a linked pair at 0 and 4, a teleporter at 8 63 0 clicked once with the
		// linker, and one never clicked at 10 64 -3; dave holds nothing.
		run ("craft carol " + IRON, "place carol world 8 63 0", "place carol world 10 64 -3", "craft carol " + LINKER,
			"click carol world 8 63 0", "move dave world 2 64 2");
		tick (10);
		
		assertTrue (particles ("dave").isEmpty ());
		List<String> seen = particles ("carol").stream ().map (Object::toString).collect (Collectors.toList ());
		// Each teleporter gets one packet in the block above it, a kind per state.
		assertEquals (Arrays.asList ("VILLAGER_HAPPY at 0 64 0", "VILLAGER_HAPPY at 4 64 0", "FLAME at 8 64 0", "REDSTONE at 10 65 -3"), seen);
		PacketPlayOutWorldParticles marker = particles ("carol").get (3);
		assertEquals (EnumParticle.REDSTONE, marker.particle);
		// The packet sits at that block's centre: block 10 65 -3 plus 0.5 gives 10.5, 65.5 and
		// -2.5, which toString floors back to 10 65 -3.
		assertArrayEquals (new float[] { 10.5f, 65.5f, -2.5f }, new float[] { marker.x, marker.y, marker.z });
	}
	
	@Test
	public void breakingOrBlowingUpATeleporterUnlinksItsPartner () throws Exception
	{
		enable ();
		linkIron ("alice", "world 0 63 0", "world 4 63 0");
		linkIron ("alice", "world 0 63 9", "world 4 63 9");
		// The explosion covers every block within one step on each axis of 0 62 9, so it reaches
		// the teleporter at 0 63 9.
		run ("break alice world 0 63 0", "explode world 0 62 9");
		
		assertEquals (Arrays.asList ("world 4 63 0", "world 4 63 9"), data ());
		// The partner left in memory is unlinked too, not only its line in the file.
		assertNull (Main.tps.get (0).getDestination ());
	}
	
	@Test
	public void restartReadsTeleportersAndLinksBack () throws Exception
	{
		enable ();
		linkIron ("alice", "world 0 63 0", "world 4 63 0");
		run ("craft alice " + IRON, "place alice world 8 63 0");
		Bukkit.getPluginManager ().disablePlugins ();
		// A new Server brings new World objects, so enable must read teleporters.data again.
		new Server ();
		enable ();
		
		assertEquals (3, Main.tps.size ());
		Location destination = Main.tps.get (0).getDestination ();
		assertEquals ("world 4.0 63.0 0.0", destination.toString ());
		// Location.equals compares worlds with ==, so the destination must be rebuilt against the
		// new server's World, not kept from before.
		assertSame (Bukkit.getWorld ("world"), destination.getWorld ());
	}
	
	@Test
	public void sneakingOnALinkedTeleporterCarriesThePlayerToItsPartner () throws Exception
	{
		enable ();
		linkIron ("alice", "world 0 63 0", "world 10 63 0");
		// bob sneaks on the block above the teleporter at 0 63 0, then walks to 3 64 3 after five
		// ticks.
		run ("move bob world 0.5 64 0.5", "sneak bob", "tick 5", "move bob world 3 64 3", "tick 5");
		// Five ticks after walking off he stands at 0.5 64 0.5 again, so leaving does not end the
		// wait.
		assertEquals ("world 0.5 64.0 0.5", player ("bob").getLocation ().toString ());
		
		player ("alice").getReceived ().clear ();
		tick (200);
		
		// Arrival is the partner block 10 63 0 plus 0.5 on X and Z and one up: 10.5 64.0 0.5.
		assertEquals ("world 10.5 64.0 0.5", player ("bob").getLocation ().toString ());
		assertTrue (player ("alice").getReceived ().contains (Sound.ENTITY_ENDERMEN_TELEPORT));
		player ("bob").getReceived ().clear ();
		// One tick after arrival bob gets no particles, so the effects stop with the teleport.
		tick (1);
		assertTrue (particles ("bob").isEmpty ());
	}
	
	@Test
	public void breakingAnEndMidTeleportEndsItWhereThePlayerStands () throws Exception
	{
		enable ();
		linkIron ("alice", "world 0 63 0", "world 10 63 0");
		// The partner at 10 63 0 is broken 20 ticks into the wait.
		run ("move bob world 0.5 64 0.5", "sneak bob", "tick 20", "break alice world 10 63 0", "tick 200");
		
		assertEquals ("world 0.5 64.0 0.5", player ("bob").getLocation ().toString ());
		player ("bob").getReceived ().clear ();
		tick (1);
		assertTrue (particles ("bob").isEmpty ());
	}
	
	@Test
	public void sneakingOnAnUnlinkedTeleporterMovesNobody () throws Exception
	{
		enable ();
		run ("craft alice " + IRON, "place alice world 0 63 0", "move alice world 0.5 64 0.5", "sneak alice", "tick 200");
		
		assertEquals ("world 0.5 64.0 0.5", player ("alice").getLocation ().toString ());
		// CraftPlayer.teleport records a Location in received, so none here means no teleport
		// happened.
		assertFalse (player ("alice").getReceived ().stream ().anyMatch (o -> o instanceof Location));
	}
	
}
