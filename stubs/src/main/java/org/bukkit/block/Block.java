/* Stand-in for Bukkit's Block: a position in a world that maps positions to materials. */
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

public class Block {
	private final Map<List<Integer>, Material> world;
	private final int x;
	private final int y;
	private final int z;

	public Block(Map<List<Integer>, Material> world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		Material type = world.get(Arrays.asList(x, y, z));
		return type == null ? Material.AIR : type;
	}

	public Block getRelative(int dx, int dy, int dz) {
		return new Block(world, x + dx, y + dy, z + dz);
	}
}
