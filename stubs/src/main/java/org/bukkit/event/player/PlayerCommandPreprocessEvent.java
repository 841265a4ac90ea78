// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerCommandPreprocessEvent extends Event {

	private final String message;

	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, null);
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
