/* Stand-in for Bukkit's EventException. */
package org.bukkit.event;

public class EventException extends Exception {
}
