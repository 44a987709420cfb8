/* Stand-in for Bukkit's Material: a few blocks with their legacy numeric ids. */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIAMOND_BLOCK(57), STONE_PLATE(70), WOOD_PLATE(72);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
