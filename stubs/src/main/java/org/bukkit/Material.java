// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	AIR, STONE, GLOWSTONE, PISTON_MOVING_PIECE;

	/**
	 * Only these four names resolve.
	 */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
