/*
 * Plugin entry class. At startup it reads settings from config.yml, registers the toggle command
 * and the pressure-plate listener. At shutdown it writes the Enabled flag back so a toggle
 * survives restarts. The listener reads Enabled, blockmat, time and debug straight from this
 * object and shares fallingplayer with the delayed tasks it schedules, so registerValues runs
 * before the listener is registered. Messages can go to the console, to Log.txt in the data
 * folder, or to both.
 */
package me.soltania.Launcher;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

import me.soltania.Launcher.Commands.LaunchToggle;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Launcher extends JavaPlugin {

	public boolean logToConsole;
	public boolean logToFile;
	public boolean debug;
	public boolean Enabled;
	Material blockmat;
	@SuppressWarnings("unused")
	static  int taskid;
	public long time;
	@SuppressWarnings("unused")
	static boolean on;
	
	
	/**
	 * Players currently shielded from damage after a launch; the listener adds them on launch and
	 * a delayed task removes them.
	 */
	public Set<Player> fallingplayer = new HashSet<Player>();

	public void onEnable() {
		saveDefaultConfig();
		//Registers command
		try {
		registerCommands();
		}
		catch(NullPointerException npe){
			// getCommand returns null when the command is not declared in plugin.yml, so the
			// plugin still loads, only without the command.
			LogMsg("Could not register launchtoggle Command",ChatColor.RED,null);
		}
		// Gets values for globals
		registerValues();
		LogMsg("Enabled",ChatColor.GREEN,null);
		LogFile("Enabled");
		// registers events
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}

	public void onDisable() {
		// Persists the runtime toggle so registerValues reads it back on the next start.
		getConfig().set("Enabled", Enabled);
		saveConfig();
		LogMsg("Disabled",ChatColor.RED,null);
		LogFile("Disabled");
	}

	/**
	 * Only this method honours the logToConsole and logToFile switches; calling LogMsg or LogFile
	 * directly, as onEnable and onDisable do, bypasses them.
	 */
	public void Log(String msg,ChatColor color, String text) {
		if (logToConsole) {
			LogMsg(msg,color,text);
		}
		if (logToFile) {
			LogFile(msg); // adds line to file
		}
	}

	public void LogMsg(String msg,ChatColor color,String text) { // writes a message to console (to separate from file logging)
		if(color != null){
			if(text != null){
				// With text given, the colour code is inserted before each occurrence of text
				// instead of at the start of msg.
				msg = msg.replace(text, color + text);
			}else{
				msg = color + msg;
			}
		}
		getServer().getConsoleSender().sendMessage("[" + this.getDescription().getName() + "] " + msg);

	}

	public void LogFile(String msg) { //adds mes to a file, for use to debug
		try {
			if (!getDataFolder().exists()) {
				getDataFolder().mkdir();
			}

			File saveFile = new File(getDataFolder(), "Log.txt");

			if (!saveFile.exists()) {
				saveFile.createNewFile();
			}
			// Append mode, so each call adds one line instead of overwriting the file.
			FileWriter fw = new FileWriter(saveFile, true);
			PrintWriter pw = new PrintWriter(fw);

			pw.println(msg);

			pw.flush();
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	


	/**
	 * Snaps the look direction to the dominant horizontal axis as a unit step, ignoring pitch.
	 * E.g. direction (0.3, -0.5, -0.8): |Z| 0.8 beats |X| 0.3, so the result is (0, 0, -1); equal
	 * magnitudes keep the X axis.
	 */
	public Vector getMaxDirection(Player player) {
		// Gets players physical location
		Location loc = player.getLocation();
		Vector direction = new Vector(loc.getDirection().getX() / Math.abs(loc.getDirection().getX()), 0, 0);
		if (Math.abs(loc.getDirection().getZ()) > Math.abs(loc.getDirection().getX())) {
			direction = new Vector(0, 0, loc.getDirection().getZ() / Math.abs(loc.getDirection().getZ()));
		}
		return direction;
	}

	public void registerValues() { //	Gets globals that you only need to fetch once
		logToConsole = getConfig().getBoolean("logToConsole");
		logToFile = getConfig().getBoolean("logToFile");
		Enabled = getConfig().getBoolean("Enabled");
		blockmat = Material.getMaterial(getConfig().getInt("LaunchBlock"));
		debug = getConfig().getBoolean("debug");
		// Read as seconds; the listener converts it to server ticks when scheduling.
		time = getConfig().getLong("time");
	}
	
	public void registerCommands(){
		getCommand("launchtoggle").setExecutor(new LaunchToggle(this)); //Launch Toggle command
	}

}
