// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {

	public BlockPlaceEvent(Player player, Block block) {
		super(player, block);
	}
}
