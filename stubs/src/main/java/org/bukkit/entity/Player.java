// Stand-in for the Bukkit server API (see README.md): only what the Jump plug-in calls.
package org.bukkit.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class Player extends CommandSender {

	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, healthScale = 20;
	private int foodLevel = 20;
	private Long playerTime;
	private WeatherType playerWeather;
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Vector velocity = new Vector(0, 0, 0);
	private final PlayerInventory inventory = new PlayerInventory();
	private Scoreboard scoreboard = new Scoreboard();

	public Player(String name, Location location, String... permissions) {
		super(name, permissions);
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		// Prefixes the player's name, which Bukkit's sendMessage does not add.
		super.sendMessage("[" + getName() + "] " + message);
	}

	/** Dispatches the command without the preprocess event. */
	public boolean performCommand(String command) {
		return Bukkit.getServer().dispatch(this, command);
	}

	public World getWorld() {
		return location.getWorld();
	}

	/** A copy: changing it does not move the player. */
	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location l) {
		// Always moves and returns true, where Bukkit fires a cancellable teleport event.
		location = l.clone();
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getHealthScale() {
		return healthScale;
	}

	public void setHealthScale(double healthScale) {
		this.healthScale = healthScale;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public void setPlayerTime(long time, boolean relative) {
		// The relative flag is ignored, where in Bukkit it makes the time an offset from the
		// world's.
		playerTime = time;
	}

	public void resetPlayerTime() {
		playerTime = null;
	}

	public void setPlayerWeather(WeatherType type) {
		playerWeather = type;
	}

	public void resetPlayerWeather() {
		playerWeather = null;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Empty here, where Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** The state that the console's show line prints. */
	public String show() {
		String n = getName() + ": ";
		return n + location + "\n" + n + gameMode + " health " + health + " scale " + healthScale + " food " + foodLevel
				+ " time " + (playerTime == null ? "server" : playerTime) + " weather " + (playerWeather == null ? "server" : playerWeather) + "\n"
				+ n + "effects " + effects.values() + " velocity " + velocity + "\n" + n + "inventory " + inventory + "\n" + n + "sidebar " + scoreboard;
	}
}
