// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

	private final String displayName;
	private final Map<String, Score> scores = new LinkedHashMap<>();
	private DisplaySlot slot;

	Objective(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public Score getScore(String entry) {
		return scores.computeIfAbsent(entry, k -> new Score());
	}

	@Override
	public String toString() {
		return displayName + " " + scores;
	}
}
