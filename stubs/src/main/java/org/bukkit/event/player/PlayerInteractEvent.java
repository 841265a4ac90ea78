// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.block.Action;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {

	private final Action action;

	public PlayerInteractEvent(Player player, Action action, Block block) {
		super(player, block);
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return getBlock();
	}
}
