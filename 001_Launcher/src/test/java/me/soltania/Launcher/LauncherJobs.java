/*
 * Shared JUnit tests for the Launcher plug-in. Before each test, a new stub Server over a
 * temporary folder loads the plug-in from the test class path. Tests drive it with console lines
 * through run and compare the printed text. The console and every player print to one buffer.
 * Tests that restart call stop and then start again, which keeps the same folder, so config.yml
 * and Log.txt carry over.
 */
package me.soltania.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The jobs that both parts do alike; 002_Launcher runs them too. */
public abstract class LauncherJobs {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	protected Server server;
	protected Launcher main;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8"));
		// load calls onEnable, so the enable message is already buffered when a test first calls
		// run.
		main = (Launcher) server.load(getClass().getClassLoader());
	}

	/** Returns what the last line printed or, given none, what was printed since the last call. */
	protected String run(String... lines) throws Exception {
		for (String line : lines) {
			// Clearing before each line keeps only the last line's output: run("join p1", "as p1
			// launchtoggle") returns just the reply sent to p1.
			out.reset();
			server.run(line);
		}
		String printed = out.toString("UTF-8").trim();
		out.reset();
		return printed;
	}

	/** Starts again with debug on, launches p1 and damages it; only the line on its removal differs by part. */
	protected void debugLinesGoToThePlayer(String removedLine) throws Exception {
		// The plug-in is disabled before config.yml is edited, so anything it saves on disabling
		// cannot undo the change.
		run("stop");
		Path config = new File(folder.getRoot(), "Launcher/config.yml").toPath();
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("debug: false", "debug: true").getBytes("UTF-8"));
		start();
		// The second debug value is, to rounding, the squared length of the velocity printed after
		// it: 9.8894² + 1.4834² ≈ 100.
		assertEquals("to p1: fallingplayer set to p1\nto p1: 99.99999999999999\nto p1: 9.889363528682974,1.483404529302446,0.0\n"
				+ "p1 velocity 9.889363528682974,1.483404529302446,0.0", run("join p1 launcher.use", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0"));
		assertEquals("to p1: p1\nto p1: [p1]\np1 damage cancelled: true", run("damage p1"));
		assertEquals(removedLine, run("wait 5"));
		assertEquals("to p1: p1\nto p1: null\np1 damage cancelled: false", run("damage p1"));
	}

	private List<String> log() throws Exception {
		return Files.readAllLines(new File(folder.getRoot(), "Launcher/Log.txt").toPath());
	}

	@Test
	public void enableReadsTheDefaultConfigAndLogs() throws Exception {
		assertEquals("[Launcher] \u00a7aEnabled", run());
		assertTrue(main.Enabled && main.logToConsole && main.logToFile);
		assertEquals(Material.DIAMOND_BLOCK, main.blockmat);
		assertEquals(5, main.time);
		assertEquals(Arrays.asList("Enabled"), log());
	}

	@Test
	public void toggleFromTheConsoleOrWithPermission() throws Exception {
		assertEquals("\u00a7cLauncher Disabled", run("launchtoggle"));
		// p1 lacks launcher.toggle, so the stub Command prints the plugin.yml usage with <command>
		// set to the label, and the plug-in stays disabled.
		assertEquals("to p1: /launchtoggle", run("join p1", "as p1 launchtoggle"));
		assertFalse(main.Enabled);
		assertEquals("to p2: \u00a7aLauncher Enabled", run("join p2 launcher.toggle", "as p2 launchtoggle"));
		assertTrue(main.Enabled);
	}

	@Test
	public void launchAlongTheFacedAxisOnlyFromAStonePlateOnTheLaunchBlock() throws Exception {
		assertEquals("p1 velocity 9.889363528682974,1.483404529302446,0.0", run("join p1 launcher.use", "join p2", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0"));
		assertEquals("p1 velocity 0.0,1.483404529302446,-9.889363528682974", run("step p1 STONE_PLATE DIAMOND_BLOCK 180 0"));
		// Three cases launch nothing: p2 has no launcher.use, a wood plate is not a stone plate,
		// and stone is not the launch block. Since step zeroes the velocity first, 0.0 means no
		// launch.
		assertEquals("p2 velocity 0.0,0.0,0.0", run("step p2 STONE_PLATE DIAMOND_BLOCK 270 0"));
		assertEquals("p1 velocity 0.0,0.0,0.0", run("step p1 WOOD_PLATE DIAMOND_BLOCK 270 0"));
		assertEquals("p1 velocity 0.0,0.0,0.0", run("step p1 STONE_PLATE STONE 270 0"));
		Map<List<Integer>, Material> world = new HashMap<>();
		world.put(Arrays.asList(0, 0, 0), Material.DIAMOND_BLOCK);
		world.put(Arrays.asList(0, 1, 0), Material.STONE_PLATE);
		// A right click on the same plate must not launch; only the PHYSICAL action counts.
		server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayer("p1"), Action.RIGHT_CLICK_BLOCK, new Block(world, 0, 1, 0)));
		assertEquals(0, server.getPlayer("p1").getVelocity().lengthSquared(), 0);
		assertEquals("p1 velocity 0.0,0.0,0.0", run("launchtoggle", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0"));
	}

	@Test
	public void protectALaunchedPlayerForTimeSeconds() throws Exception {
		run("join p1 launcher.use", "join p2 launcher.use", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0", "step p2 STONE_PLATE STONE 270 0");
		// 4.95 s rounds to 99 ticks, one short of the 100 ticks of five seconds, so p1 is still
		// protected; wait 0.05 adds the last tick.
		assertEquals("p1 damage cancelled: true", run("wait 4.95", "damage p1"));
		assertEquals("p2 damage cancelled: false", run("damage p2"));
		assertEquals("p1 damage cancelled: false", run("wait 0.05", "damage p1"));
	}

	@Test
	public void protectEveryLaunchedPlayer() throws Exception {
		// p1 is launched at tick 0 and p2 at tick 20. At tick 100 only p1's protection has ended,
		// so a later launch neither ends nor extends an earlier one.
		run("join p1 launcher.use", "join p2 launcher.use", "step p1 STONE_PLATE DIAMOND_BLOCK 270 0", "wait 1", "step p2 STONE_PLATE DIAMOND_BLOCK 90 0");
		assertEquals("p1 damage cancelled: true", run("damage p1"));
		assertEquals("p1 damage cancelled: false", run("wait 4", "damage p1"));
		assertEquals("p2 damage cancelled: true", run("damage p2"));
	}

	@Test
	public void disableLogsAndSavesTheToggle() throws Exception {
		assertEquals("[Launcher] \u00a7cDisabled", run("launchtoggle", "stop"));
		// The new Server reads the same folder. The toggle saved on stop is read back, and Log.txt
		// is appended to rather than replaced.
		start();
		assertFalse(main.Enabled);
		assertEquals(Arrays.asList("Enabled", "Disabled", "Enabled"), log());
	}

	@Test
	public void logGoesToTheConsoleAndTheFileAsSet() throws Exception {
		// The console line colours only the last argument, while Log.txt gets the plain text.
		main.Log("Launch ready", ChatColor.GREEN, "ready");
		assertEquals("[Launcher] \u00a7aEnabled\n[Launcher] Launch \u00a7aready", run());
		main.logToConsole = main.logToFile = false;
		main.Log("Quiet", ChatColor.RED, null);
		assertEquals("", run());
		assertEquals(Arrays.asList("Enabled", "Launch ready"), log());
	}
}
