// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

	public EntityDamageEvent(Player player) {
		super(player, null);
	}

	public Player getEntity() {
		return getPlayer();
	}
}
