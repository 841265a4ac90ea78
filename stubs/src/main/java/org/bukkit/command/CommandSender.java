// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();

	public CommandSender(String name, String... permissions) {
		this.name = name;
		for (String p : permissions) {
			this.permissions.add(p.toLowerCase());
		}
	}

	public String getName() {
		return name;
	}

	/** Permissions are compared without regard to case. */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		Bukkit.getServer().out.println(message);
	}
}
