/*
 * Runs a jump-course minigame on a Bukkit server. onEnable hooks up the /jump command and the
 * listener, merges config defaults and saves the score store. The public maps and lists hold each
 * player's in-arena state by name, and jumpcmd and JumpListener read and write them.
 * setScoreBoard, updateScoreBoard and deleteScoreBoard must run in that order: the first saves the
 * player's own board, the last puts it back. updateSign and the sidebar both read per-player stats
 * from score.score.
 */
package de.melmedex.jump;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Main plugin class. All per-player state below is keyed by player name and lives only in memory;
 * onDisable lets every player on the course leave before it is lost.
 */
public class jump extends JavaPlugin {
	
	/**
	 * Read once when the plugin object is built, so a prefix changed in the config later is not
	 * picked up while the plugin runs.
	 */
	public String prefix = getConfig().getString("options.prefix");
	
	public Server SERVER = getServer();
	public ConsoleCommandSender CONSOLE = SERVER.getConsoleSender();

	/**
	 * Names of players currently on the course; join adds to it and leave removes from it.
	 */
	public ArrayList<String> injump = new ArrayList<String>();
	/**
	 * Names of jailed players; leave clears the entry along with checkpointJail.
	 */
	public ArrayList<String> injail = new ArrayList<String>();

	/**
	 * Location, inventory, game mode, food and health scale saved by join and read back by leave.
	 */
	public HashMap<String, Location> oldloc = new HashMap<String, Location>();
	public HashMap<String, ItemStack[]> olditems = new HashMap<String, ItemStack[]>();
	public HashMap<String, Location> checkpoint = new HashMap<String, Location>();
	public HashMap<String, Location> checkpointJail = new HashMap<String, Location>();
	public HashMap<String, Integer> food = new HashMap<String, Integer>();
	public HashMap<String, Integer> heart = new HashMap<String, Integer>();
	public HashMap<String, GameMode> gm = new HashMap<String, GameMode>();
	public HashMap<String, Integer> Hscore = new HashMap<String, Integer>();
	/**
	 * Holds each player's scoreboard from before joining, so deleteScoreBoard can restore it.
	 */
	public HashMap<String, Scoreboard> Sboard = new HashMap<String, Scoreboard>();

	@Override
	public void onEnable() {
		CONSOLE.sendMessage("§6>>>>>>>>>>>> §4" + getDescription().getName() + " " + getDescription().getVersion() + "§a by §4" + getDescription().getAuthors() + "§a activated!");
		// jumpcmd is also a TabExecutor, so with no separate completer set Bukkit uses it for tab
		// completion too.
		registerCommands();
		registerListeners();
		// copyDefaults plus saveConfig writes any missing default keys into the config file on
		// disk.
		loadConfig();
		cfgsave();
	}
	
	@Override
	public void onDisable() {
		// Players still on the course get their items, location and game mode back first.
		for (String name : new ArrayList<String>(injump)) {
			// leave removes the name from injump, so the loop walks a copy; iterating injump
			// itself while it shrinks would throw ConcurrentModificationException.
			new jumpcmd(this).leave(SERVER.getPlayer(name));
		}
		CONSOLE.sendMessage("§6>>>>>>>>>>>> §4" + getDescription().getName() + " " + getDescription().getVersion() + "§5 by §4" + getDescription().getAuthors() + "§5 deactivated!");
	}
	
	public void registerCommands() {
		this.getCommand("jump").setExecutor(new jumpcmd(this));
	}
	
	public void registerListeners() {
		// The listener gets the plugin instance; nothing here keeps a reference to it.
		new JumpListener(this);
	}
	
	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public void cfgsave() {
		try {
			// IOException is only printed, so enabling goes on even if the score store can't be
			// written.
			score.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void setScoreBoard(Player player) {
		if (!getConfig().getBoolean("options.scoreboard")) {
			return;
		}
		// Stored before the new board replaces it; deleteScoreBoard takes it back out of Sboard on
		// leave.
		Sboard.put(player.getName(), player.getScoreboard());
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		// Objective named "ServerName" with the dummy criterion, so values change only when set
		// here. Its sidebar title is the prefix with '&' codes turned into colours.
		Objective obj = board.registerNewObjective("ServerName", "dummy", ChatColor.translateAlternateColorCodes('&', prefix));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each Score entry is one sidebar line: the gray label is the text and the stat is the
		// number beside it.
		Score score2 = obj.getScore(ChatColor.GRAY + "Score:");
		Score trys = obj.getScore(ChatColor.GRAY + "Trys:");
		Score wins = obj.getScore(ChatColor.GRAY + "Wins:");
		// Stats are looked up under "<playername>.score", ".trys" and ".wins".
		score2.setScore(score.score.getInt(player.getName() + ".score"));
		trys.setScore(score.score.getInt(player.getName() + ".trys"));
		wins.setScore(score.score.getInt(player.getName() + ".wins"));
		player.setScoreboard(board);
	}

	/**
	 * Builds a whole new board on each call instead of editing the shown one, and leaves Sboard
	 * alone, so the board saved at join is kept.
	 */
	public void updateScoreBoard(Player player) {
		if (!getConfig().getBoolean("options.scoreboard")) {
			return;
		}
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("ServerName", "dummy", ChatColor.translateAlternateColorCodes('&', prefix));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		Score score2 = obj.getScore(ChatColor.GRAY + "Score:");
		Score trys = obj.getScore(ChatColor.GRAY + "Trys:");
		Score wins = obj.getScore(ChatColor.GRAY + "Wins:");
		score2.setScore(score.score.getInt(player.getName() + ".score"));
		trys.setScore(score.score.getInt(player.getName() + ".trys"));
		wins.setScore(score.score.getInt(player.getName() + ".wins"));
		player.setScoreboard(board);
	}

	public void deleteScoreBoard(Player player) {
		if (!getConfig().getBoolean("options.scoreboard")) {
			return;
		}
		if (player.getScoreboard() == null) {
			player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
		} else {
			// Sboard.remove both hands back the board saved at join and drops the entry.
			player.setScoreboard(Sboard.remove(player.getName()));
		}
	}

	public void updateSign(Player p) {
		// Players with no sign location stored under "<name>.sign" have no stats sign, so nothing
		// is done.
		if (!(score.score.contains(p.getName() + ".sign"))) {
			return;
		}
		Location loc = score.score.getLocation(p.getName() + ".sign");
		Block block = Bukkit.getWorld(loc.getWorld().getName()).getBlockAt(loc);
		// Writes only if the block there is still a sign; any other block is left alone.
		if (block.getState() instanceof Sign) {
			Sign sign = (Sign) block.getState();
			int s = score.score.getInt(p.getName() + ".score");
			int t = score.score.getInt(p.getName() + ".trys");
			int w = score.score.getInt(p.getName() + ".wins");
			sign.setLine(0, "§3" + p.getName());
			sign.setLine(1, "§3Score: " + s);
			sign.setLine(2, "§3Trys: " + t);
			sign.setLine(3, "§3Wins: " + w);
			// setLine changes only the state snapshot; update() is what writes the new text to the
			// block in the world.
			sign.update();
		}
	}
}
