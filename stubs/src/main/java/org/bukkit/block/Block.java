// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private Material type = Material.AIR;

	public Block(World world) {
		this.world = world;
	}

	public Material getType() {
		return type;
	}

	/**
	 * Just stores it, unlike Bukkit.
	 */
	public void setType(Material type) {
		this.type = type;
	}

	public World getWorld() {
		return world;
	}
}
