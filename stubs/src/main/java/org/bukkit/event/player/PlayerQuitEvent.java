// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {

	public PlayerQuitEvent(Player player) {
		super(player, null);
	}
}
