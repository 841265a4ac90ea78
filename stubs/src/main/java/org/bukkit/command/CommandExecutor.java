// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
