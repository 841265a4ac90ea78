// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit;

public enum Material {
	AIR, WATER, STONE, OAK_SIGN, REDSTONE_BLOCK, GOLD_BLOCK, EMERALD_BLOCK, IRON_BLOCK, DIAMOND_BLOCK, TNT, BEDROCK, QUARTZ_BLOCK, COAL, DIAMOND;

	/** The material of that name, or null for an unknown name. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
