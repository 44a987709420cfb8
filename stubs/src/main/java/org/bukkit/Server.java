/* Stand-in for a Minecraft server running one Bukkit plug-in; README.md lists its console lines. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Server, an interface that the real server implements, this class is the server
 * itself: it loads one plug-in and drives it by console lines.
 */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<List<Integer>, Material> world = new HashMap<>();
	private JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
		server.run("stop");
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				commands.put(command.getKey(), new Command((String) command.getValue().get("usage")));
			}
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
		return plugin;
	}

	public void run(String line) {
		String[] words = line.trim().split(" +");
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)), out));
			pluginManager.callEvent(new PlayerJoinEvent());
			break;
		case "as":
			dispatch(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		case "step":
			world.put(Arrays.asList(0, 0, 0), Material.valueOf(words[3]));
			world.put(Arrays.asList(0, 1, 0), Material.valueOf(words[2]));
			player.teleport(new Location(Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			player.setVelocity(new Vector(0, 0, 0));
			// A step is faked: the velocity is zeroed and a PHYSICAL interact fires at once on the
			// plate at (0,1,0), with no movement.
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.PHYSICAL, new Block(world, 0, 1, 0)));
			out.println(player + " velocity " + player.getVelocity());
			break;
		case "damage":
			EntityDamageEvent event = new EntityDamageEvent(player);
			pluginManager.callEvent(event);
			out.println(player + " damage cancelled: " + event.isCancelled());
			break;
		case "wait":
			scheduler.advance(Math.round(Double.parseDouble(words[1]) * 20));
			break;
		case "stop":
			// Stop only calls onDisable: nothing unloads, and later lines still reach the plug-in.
			plugin.onDisable();
			break;
		default:
			dispatch(console, words);
		}
	}

	private void dispatch(CommandSender sender, String[] words) {
		Command command = commands.get(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}
}
