// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	/** A Sign for a sign block, else the block itself. */
	public Object getState() {
		return type == Material.OAK_SIGN ? new Sign(this) : this;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public String toString() {
		return type == Material.OAK_SIGN ? type + " " + String.join("|", lines) : type.toString();
	}
}
