// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit;

public enum GameMode {
	SURVIVAL, ADVENTURE
}
