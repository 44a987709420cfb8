/* Stand-in for Bukkit's Player: its messages are printed, marked with its name. */
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PrintStream screen;

	public Player(String name, Set<String> permissions, PrintStream screen) {
		this.name = name;
		this.permissions = permissions;
		this.screen = screen;
	}

	public String getName() {
		return name;
	}

	/**
	 * Only names given at join count; operator status and plugin.yml defaults are ignored.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		screen.println("to " + name + ": " + message);
	}

	@Override
	public String toString() {
		return name;
	}
}
