// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria, String displayName) {
		Objective objective = new Objective(displayName);
		objectives.add(objective);
		return objective;
	}

	/** The sidebar's title and scores, or none. */
	@Override
	public String toString() {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR) {
				return objective.toString();
			}
		}
		return "none";
	}
}
