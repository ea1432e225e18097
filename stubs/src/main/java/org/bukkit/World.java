// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	public final List<Location> explosions = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, position -> new Block(this));
	}

	/**
	 * Only records the location; unlike Bukkit, nothing explodes.
	 */
	public void createExplosion(Location location, float power) {
		explosions.add(location);
	}
}
