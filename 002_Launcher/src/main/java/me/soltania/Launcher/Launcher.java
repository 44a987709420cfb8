/*
 * Runs the launcher plugin: on enable it writes the default config, binds the launchtoggle
 * command, copies config values into fields and then registers PlayerListener, which reads
 * Enabled, blockmat, time, debug and the fallingplayer set on each event. Enabled is written back
 * to config on disable, and messages go to the console with a plugin prefix or are appended to
 * Log.txt.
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
	static int taskid;
	public long time;
	static boolean on;
	/**
	 * Players launched within the last time seconds; the listener adds them and a delayed task
	 * removes them, and their damage is cancelled meanwhile.
	 */
	public Set<Player> fallingplayer = new HashSet<Player>();
	
	public void onEnable(){
		
		saveDefaultConfig();
		try{
		registerCommands();
		}catch(NullPointerException npe){
			LogMsg("Could not register launchtoggle Command", ChatColor.RED, null);
			
		}
		registerValues();
		LogMsg("Enabled", ChatColor.GREEN, null);
		LogFile("Enabled");
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
	}
	
	public void onDisable(){
		// Writes the toggled state back into config.yml at shutdown.
		getConfig().set("Enabled", Enabled);
		saveConfig();

		LogMsg("Disabled", ChatColor.RED, null);
		LogFile("Disabled");
	}
	
	public void Log(String msg, ChatColor color, String text){
		
		if(logToConsole)
			LogMsg(msg, color, text);
		
		if(logToFile)
			LogFile(msg);
	}
	
	public void LogMsg(String msg, ChatColor color, String text){
		if(color != null){
			if(text != null){
				// When text is given, only its occurrences are colored; otherwise the color
				// prefixes the whole message.
				msg = msg.replace(text, color + text );
			}else{
				msg = color + msg;
			}
		}
		getServer().getConsoleSender().sendMessage("[" + getDescription().getName() + "] " + msg);
	}
	
	public void LogFile(String msg){
		try {
			
			if(!getDataFolder().exists()){
				getDataFolder().mkdir();
			}
			
			File saveFile = new File(getDataFolder(), "Log.txt");
			
			if(!saveFile.exists()){
				saveFile.createNewFile();
			}
			
	            // Opens in append mode, so each call adds one line after what earlier runs logged.
	            FileWriter fw = new FileWriter(saveFile, true);
	            PrintWriter pw = new PrintWriter(fw);
	            pw.println(msg);
	            pw.flush();
	            pw.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Unit vector along the dominant horizontal axis of the player's view
	public Vector getMaxDirection(Player player){
		Location loc = player.getLocation();
		Vector direction = new Vector(loc.getDirection().getX() / Math.abs(loc.getDirection().getX()), 0,0);
		
		// Keeps only the sign of the larger horizontal component: a view direction of (0.6, -0.2,
		// -0.8) gives (0, 0, -1), while (0.6, 0, 0.3) keeps (1, 0, 0).
		if(Math.abs(loc.getDirection().getZ()) >  Math.abs(loc.getDirection().getX()))
			direction = new Vector(0,0,loc.getDirection().getZ() / Math.abs(loc.getDirection().getZ()));
		
		return direction;
	}
	
	public void registerValues(){
		logToConsole = getConfig().getBoolean("logToConsole");
		logToFile = getConfig().getBoolean("logToFile");
		Enabled = getConfig().getBoolean("Enabled");
		blockmat = Material.getMaterial(getConfig().getInt("LaunchBlock"));
		debug = getConfig().getBoolean("debug");
		time = getConfig().getLong("time");
	}
	
	public void registerCommands(){
		getCommand("launchtoggle").setExecutor( new LaunchToggle(this));
	}
}
