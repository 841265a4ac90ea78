// Stand-in for the Bukkit server (see README.md): it loads the plug-in found on the classpath and
// plays the players' actions that its console reads as lines; it is no Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final PrintStream out;
	public final Map<String, Command> commands = new HashMap<>();
	public PluginDescriptionFile description;
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private JavaPlugin plugin;

	public Server(PrintStream out) {
		this.out = out;
		// Each new Server replaces the one that Bukkit.getServer returns, so a test can build
		// several in turn; Bukkit itself throws when its server is set a second time.
		Bukkit.setServer(this);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		// This server has the one world named world, so any other name gives null, as Bukkit gives
		// for a world that is not loaded.
		return world.getName().equals(name) ? world : null;
	}

	public Player getPlayer(String name) {
		// An exact, case-sensitive lookup of a logged-in name, unlike Bukkit's getPlayer(String),
		// which also matches the start of a name without regard to case.
		return players.get(name);
	}

	/**
	 * Loads the plug-in whose plugin.yml is on the classpath in a class loader of its own, as a
	 * server does, so that each start begins with fresh static state; then enables it.
	 */
	public void start() throws Exception {
		URL yml = Server.class.getClassLoader().getResource("plugin.yml");
		try (InputStream in = yml.openStream()) {
			description = new PluginDescriptionFile(new Yaml().load(in));
		}
		for (String name : description.getCommands().keySet()) {
			commands.put(name, new Command(name));
		}
		String u = yml.toString();
		URL root = URI.create(u.startsWith("jar:") ? u.substring(4, u.indexOf("!/")) : u.substring(0, u.length() - "plugin.yml".length())).toURL();
		ClassLoader loader = new URLClassLoader(new URL[] {root}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c != null) {
						return c;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void stop() {
		plugin.onDisable();
	}

	private static String[] words(String command) {
		return command.replaceFirst("^/", "").split(" ", -1);
	}

	/** Runs a command line (with or without its slash) as the sender. */
	public boolean dispatch(CommandSender sender, String command) {
		String[] w = words(command);
		Command cmd = commands.get(w[0].toLowerCase());
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return cmd.getExecutor().onCommand(sender, cmd, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	private List<String> tab(CommandSender sender, String command) {
		String[] w = words(command);
		Command cmd = commands.get(w[0].toLowerCase());
		if (w.length < 2 || cmd == null || !(cmd.getExecutor() instanceof TabExecutor)) {
			return List.of();
		}
		return ((TabExecutor) cmd.getExecutor()).onTabComplete(sender, cmd, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	private <T extends Event> T call(T event) {
		pluginManager.callEvent(event);
		return event;
	}

	private static String rest(String line, int n) {
		String[] parts = line.split(" ", n);
		return parts.length < n ? "" : parts[n - 1];
	}

	private Block block(String[] a, int i) {
		return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	/** Plays one console line (see README.md); false after stop. */
	public boolean run(String line) {
		String[] a = line.trim().split(" +");
		Player p = a.length > 1 ? getPlayer(a[1]) : null;
		if (a[0].isEmpty() || a[0].startsWith("#")) {
			return true;
		}
		switch (a[0]) {
		case "login":
			players.putIfAbsent(a[1], new Player(a[1], new Location(world, 0.5, 64, 0.5), Arrays.copyOfRange(a, 2, a.length)));
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
			break;
		case "chat":
			String text = rest(line, 3);
			if (!text.startsWith("/")) {
				out.println("<" + a[1] + "> " + text);
			} else if (!call(new PlayerCommandPreprocessEvent(p, text)).isCancelled()) {
				dispatch(p, text);
			}
			break;
		case "console":
			dispatch(console, rest(line, 2));
			break;
		case "tab":
			out.println(tab(p, rest(line, 3)));
			break;
		case "move":
			Location from = p.getLocation();
			p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
					a.length > 6 ? Float.parseFloat(a[5]) : from.getYaw(), a.length > 6 ? Float.parseFloat(a[6]) : from.getPitch()));
			if (call(new PlayerMoveEvent(p)).isCancelled()) {
				p.teleport(from);
			}
			break;
		case "setblock":
			block(a, 1).setType(Material.valueOf(a[4]));
			break;
		case "place":
			if (!call(new BlockPlaceEvent(p, block(a, 2))).isCancelled()) {
				block(a, 2).setType(Material.valueOf(a[5]));
			}
			break;
		case "break":
			if (!call(new BlockBreakEvent(p, block(a, 2))).isCancelled()) {
				block(a, 2).setType(Material.AIR);
			}
			break;
		case "sign":
			Block b = block(a, 2);
			b.setType(Material.OAK_SIGN);
			String[] lines = Arrays.copyOf(rest(line, 6).split("\\|", -1), 4);
			Arrays.setAll(lines, i -> lines[i] == null ? "" : lines[i]);
			if (!call(new SignChangeEvent(p, b, lines)).isCancelled()) {
				Sign sign = (Sign) b.getState();
				for (int i = 0; i < 4; i++) {
					sign.setLine(i, lines[i]);
				}
				sign.update();
			}
			break;
		case "click":
			call(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, block(a, 2)));
			break;
		case "damage":
			if (!call(new EntityDamageEvent(p)).isCancelled()) {
				p.setHealth(p.getHealth() - Double.parseDouble(a[2]));
			}
			break;
		case "hunger":
			if (!call(new FoodLevelChangeEvent(p)).isCancelled()) {
				p.setFoodLevel(Integer.parseInt(a[2]));
			}
			break;
		case "quit":
			call(new PlayerQuitEvent(p));
			players.remove(a[1]);
			break;
		case "show":
			out.println(p.show());
			break;
		case "block":
			out.println(block(a, 1));
			break;
		case "stop":
			return false;
		default:
			out.println("Unknown action: " + a[0]);
		}
		return true;
	}

	/** Starts the plug-in, plays standard input's lines until stop or their end, then stops it. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.run(line)) {
					break;
				}
			} catch (RuntimeException e) {
				server.out.println("Could not run '" + line + "': " + e);
			}
		}
		server.stop();
	}
}
