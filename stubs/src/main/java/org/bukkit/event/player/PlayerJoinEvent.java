/* Stand-in for Bukkit's PlayerJoinEvent: fired when a player comes online. */
package org.bukkit.event.player;

/**
 * Carries no player, unlike Bukkit's PlayerJoinEvent.
 */
public class PlayerJoinEvent {
}
