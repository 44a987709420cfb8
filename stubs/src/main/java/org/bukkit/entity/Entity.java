/* Stand-in for Bukkit's Entity: where it faces and how fast it moves. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {
	private Location location = new Location(0, 0);
	private Vector velocity = new Vector(0, 0, 0);

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	/**
	 * Returns the stored vector; Bukkit returns a copy.
	 */
	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
