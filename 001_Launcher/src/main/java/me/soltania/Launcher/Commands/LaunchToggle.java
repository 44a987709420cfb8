/*
 * Flips the Enabled flag held on the main plugin object each time the command runs, and tells the
 * sender the new state. Players need the launcher.toggle permission; the console toggles with no
 * check.
 */
package me.soltania.Launcher.Commands;

import me.soltania.Launcher.Launcher;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LaunchToggle implements CommandExecutor{
	
	final Launcher main;
	
	public LaunchToggle(Launcher instance){
		main = instance;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if (sender instanceof Player) {
			if (sender.hasPermission("launcher.toggle")) {
				if (main.Enabled) {
					main.Enabled = false;
					sender.sendMessage(ChatColor.RED + "Launcher Disabled");
				} else {
					main.Enabled = true;
					sender.sendMessage(ChatColor.GREEN + "Launcher Enabled");
				}
			} else {
				// Returning false makes Bukkit reply with the command's usage text from
				// plugin.yml, not a permission message.
				return false;
			}
		} else { // From Console
			if (main.Enabled) {
				main.Enabled = false;
				sender.sendMessage(ChatColor.RED + "Launcher Disabled");
			} else {
				main.Enabled = true;
				sender.sendMessage(ChatColor.GREEN + "Launcher Enabled");
			}
		}
		return true;
	
	}

}
