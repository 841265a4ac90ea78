// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.block;

/** A copy of a sign's lines; update() writes them back to the block. */
public class Sign {

	private final Block block;
	private final String[] lines;

	Sign(Block block) {
		this.block = block;
		this.lines = block.lines.clone();
	}

	public String getLine(int index) {
		return lines[index];
	}

	public void setLine(int index, String line) {
		lines[index] = line;
	}

	public boolean update() {
		block.lines = lines.clone();
		return true;
	}
}
