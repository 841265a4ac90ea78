// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.scoreboard;

public class ScoreboardManager {

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}
