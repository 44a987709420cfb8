/* Stand-in for Bukkit's BukkitScheduler: runs delayed tasks when the server's ticks reach them. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;
	private int lastId;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(delay, 1), due -> new ArrayList<Runnable>()).add(task);
		return ++lastId;
	}

	/** Lets that many ticks pass, running the tasks that fall due. */
	public void advance(long ticks) {
		tick += ticks;
		while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
			for (Runnable task : tasks.pollFirstEntry().getValue()) {
				task.run();
			}
		}
	}
}
