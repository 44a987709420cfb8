/* Stand-in for Bukkit's Vector: add, normalize and multiply change this vector and return it. */
package org.bukkit.util;

public class Vector {
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	/**
	 * Takes only an int; Bukkit's Vector also multiplies by a double, float or vector.
	 */
	public Vector multiply(int factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector normalize() {
		double length = Math.sqrt(lengthSquared());
		x /= length;
		y /= length;
		z /= length;
		return this;
	}

	public double lengthSquared() {
		return x * x + y * y + z * z;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
