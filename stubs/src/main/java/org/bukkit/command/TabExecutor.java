// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.command;

import java.util.List;

public interface TabExecutor extends CommandExecutor {

	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
