// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit;

import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	private static Server server;

	static void setServer(Server s) {
		server = s;
	}

	public static Server getServer() {
		return server;
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static ScoreboardManager getScoreboardManager() {
		return server.getScoreboardManager();
	}
}
