/*
 * Handles the /jump command. onCommand passes a single argument to one method per subcommand, and
 * replies come through the message helpers that add the prefix. join saves the player's inventory,
 * location, game mode, food and health scale into the plugin's maps, teleports them to the
 * configured spawn and adds them to injump. leave reads those maps back, so it relies on an
 * earlier join. setspawn and setjail store the player's position under Spawn.* and Jail.* in the
 * config. score and score2 read stats from score.score.
 */
package de.melmedex.jump;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.WeatherType;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class jumpcmd implements CommandExecutor, TabExecutor{
	
	private jump plugin;
    public jumpcmd(jump plugin) {
        this.plugin = plugin;
    }

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// p is null for the console, but it is only used in the Player branch below.
		Player p = sender instanceof Player ? (Player) sender : null;
            if (!(sender instanceof Player)) {
            	message(sender, "messages.noPlayer");
            }else{
            	// Any argument count other than one, including none, gets the usage message.
            	if(args.length == 1){
            		if (args[0].equalsIgnoreCase("join")){
            			join(p);
            		}else if (args[0].equalsIgnoreCase("leave")){
            			leave(p);
            		}else if (args[0].equalsIgnoreCase("help")){
            			help(p);
            		}else if (args[0].equalsIgnoreCase("setspawn")){
            			setspawn(p);
            		}else if (args[0].equalsIgnoreCase("setjail")){
            			setjail(p);
            		}else if (args[0].equalsIgnoreCase("permissions")){
            			permissions(p);
            		}else if (args[0].equalsIgnoreCase("credits")){
            			credits(p);
            		}else if (args[0].equalsIgnoreCase("score")){
            			score(p);
            		}else{
            			message(sender, "messages.usage");
            		}
            	}else{
            		message(sender, "messages.usage");
            	}
            }
		// Always true, so Bukkit never prints the usage text from plugin.yml itself.
		return true;
	}

	/**
	 * Stores the position as separate doubles; join builds a Location from them and casts yaw and
	 * pitch back to float.
	 */
	public void setspawn(Player p){
		if(p.hasPermission("Jump.admin")){
			String world = p.getWorld().getName();
			double x = p.getLocation().getX(); 
			double y = p.getLocation().getY(); 
			double z = p.getLocation().getZ(); 
			double yaw = p.getLocation().getYaw(); 
			double pitch = p.getLocation().getPitch(); 
			FileConfiguration cfg = plugin.getConfig();
			cfg.set("Spawn.World", world);
			cfg.set("Spawn.PosX", x);
			cfg.set("Spawn.PosY", y);
			cfg.set("Spawn.PosZ", z); 
			cfg.set("Spawn.PosYaw", yaw); 
			cfg.set("Spawn.PosPitch", pitch); 
			plugin.saveConfig();
			message(p, "messages.setSpawn");
		}
	}

	/**
	 * Checks in order: not already in the arena, a spawn exists, then permission. A player without
	 * permission gets no reply.
	 */
	public void join(Player p){
		if(!(plugin.injump.contains(p.getName()))){
			if(plugin.getConfig().contains("Spawn")){
				if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
					// Runs first so the player's current scoreboard goes into Sboard before it is
					// replaced.
					plugin.setScoreBoard(p);
					// Inventory and location are saved before clear() and teleport so leave can
					// restore them.
					plugin.olditems.put(p.getName(), p.getInventory().getContents());
					plugin.oldloc.put(p.getName(), p.getLocation());
					p.getInventory().clear();
					p.updateInventory();

					FileConfiguration cfg = plugin.getConfig();
					String world = cfg.getString("Spawn.World");
					double x = cfg.getDouble("Spawn.PosX");
					double y = cfg.getDouble("Spawn.PosY");
					double z = cfg.getDouble("Spawn.PosZ");
					double yaw = cfg.getDouble("Spawn.PosYaw");
					double pitch = cfg.getDouble("Spawn.PosPitch");
					Location l = new Location(Bukkit.getWorld(world), x, y, z);
					l.setPitch((float) pitch);
					l.setYaw((float) yaw);
					p.teleport(l);
					plugin.injump.add(p.getName());
					plugin.gm.put(p.getName(), p.getGameMode());
					p.setGameMode(GameMode.ADVENTURE);
					// relative=false pins this player's sky at absolute time 0 instead of
					// following the server clock; leave resets it.
					p.setPlayerTime(0, false);
					p.setPlayerWeather(WeatherType.CLEAR);
					message(p, "messages.joinArena");
					// The first checkpoint is the spawn location itself.
					plugin.checkpoint.put(p.getName(), l);

					plugin.food.put(p.getName(), p.getFoodLevel());
					// The health scale is stored cut to an int (20.0 becomes 20) and given back
					// with setHealthScale on leave.
					plugin.heart.put(p.getName(), (int) p.getHealthScale());
					p.setHealth(20D);
					p.setFoodLevel(20);
				}
			}else{
				message(p, "messages.noSpawn");
			}
		}else{
			message(p, "messages.alreadyInArena");
		}
	}

	/**
	 * Undoes join using the values it saved under the player's name.
	 */
	public void leave(Player p){
		if((plugin.injump.contains(p.getName()))){
			if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
				Location loc = plugin.oldloc.get(p.getName());
				ItemStack[] i = plugin.olditems.get(p.getName());

				p.getInventory().clear();
				p.getInventory().setContents(i);
				p.teleport(loc);
				message(p, "messages.leaveArena");
				p.setFoodLevel(plugin.food.get(p.getName()));
				p.setHealthScale(plugin.heart.get(p.getName()));
				// Only injump, injail and checkpointJail lose the name here; the other saved
				// entries stay until the next join overwrites them.
				plugin.injump.remove(p.getName());
				plugin.injail.remove(p.getName());
				plugin.checkpointJail.remove(p.getName());
				p.setGameMode(plugin.gm.get(p.getName()));
				p.resetPlayerTime();
				p.resetPlayerWeather();
				plugin.deleteScoreBoard(p);
			}
		}else{
			message(p, "messages.notInArena");
		}
	}

	/**
	 * Same as setspawn but under the Jail.* keys.
	 */
	public void setjail(Player p){
		if(p.hasPermission("Jump.admin")){
			String world = p.getWorld().getName();
			double x = p.getLocation().getX(); 
			double y = p.getLocation().getY(); 
			double z = p.getLocation().getZ(); 
			double yaw = p.getLocation().getYaw(); 
			double pitch = p.getLocation().getPitch(); 
			FileConfiguration cfg = plugin.getConfig();
			cfg.set("Jail.World", world);
			cfg.set("Jail.PosX", x);
			cfg.set("Jail.PosY", y);
			cfg.set("Jail.PosZ", z); 
			cfg.set("Jail.PosYaw", yaw); 
			cfg.set("Jail.PosPitch", pitch); 
			plugin.saveConfig();
			message(p, "messages.setJail");
		}
	}

	public void help(Player p){
		if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
			message2(p, "--------------- User ----------------");
			message2(p, "/jump leave to leave the arena!");
			message2(p, "/jump join to join!");
			message2(p, "/jump help for help!");
			message2(p, "/jump permissions for the permissions!");
			message2(p, "/jump credits for the credits!");
			message2(p, "/jump score shows you score!");
			// The admin block shows only for the "Jump.admin" node, on top of the user lines.
			if(p.hasPermission("Jump.admin")){
				message2(p, "--------------- Admin ---------------");
				message2(p, "/jump setspawn to set the spawn!");
				message2(p, "/jump setjail to set the jail!");
			}
		}
	}

	public void permissions(Player p){
		if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
			message2(p, "&3jump.user§5 for players");
			message2(p, "&3jump.admin§5 for admins");
		}
	}

	/**
	 * Sends fixed lines through message2, with no config lookup.
	 */
	public void credits(Player p){
		if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
			message2(p, "--------------- Credits ---------------");
			message2(p, "         All coded by plugindev");
			message2(p, "           Plugin download :");
			message2(p, "&3http://plugins.example/resources/jump/");
		}
	}

	/**
	 * Stats are keyed "<name>.score", "<name>.trys" and "<name>.wins" for the caller's own name.
	 */
	public void score(Player p){
		if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
			Integer s = score.score.getInt(p.getName() + ".score");
			Integer t = score.score.getInt(p.getName() + ".trys");
			Integer w = score.score.getInt(p.getName() + ".wins");
			message2(p, "Score: " + s + " Trys: " + t + " Wins: " + w);
		}
	}

	/**
	 * Shows the stats stored under the given name instead of the caller's. The text is sent
	 * without '&' colour translation.
	 */
	public void score2(Player p, String name){
		if(p.hasPermission("jump.user") || p.hasPermission("jump.admin")){
			Integer s = score.score.getInt(name + ".score");
			Integer t = score.score.getInt(name + ".trys");
			Integer w = score.score.getInt(name + ".wins");
			p.sendMessage(plugin.prefix + "Score: " + s + " Trys: " + t + " Wins: " + w);
		}
	}

	/**
	 * Suggests only for the first argument. A player already in the arena typing "/jump " gets
	 * leave, help, credits and score. The admin commands are added only for "Jump.admin".
	 */
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> l = new ArrayList<String>();
		if(args.length == 1) {
			if(plugin.injump.contains(sender.getName())) {
				l.add(0, "leave");
			}else {
				l.add(0, "join");
			}
			l.add("help");
			l.add("credits");
			l.add("score");
			if(sender.hasPermission("Jump.admin")) {
				l.add("setspawn");
				l.add("setjail");
			}
		}
		return l;
	}
	
	/**
	 * The prefix is put in front before translation, so '&' codes in both the prefix and the
	 * config text become colours.
	 */
	public void message(CommandSender sender, String path) {
		String msg = plugin.getConfig().getString(path);
		msg = plugin.prefix + msg;
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	/**
	 * Replaces every literal occurrence of replace. For example, config text "Hi %p" with replace
	 * "%p" and what "Alex" sends the prefix plus "Hi Alex".
	 */
	public void message(CommandSender sender, String path, String replace, String what) {
		String msg = plugin.getConfig().getString(path);
		msg = msg.replace(replace, what);
		msg = plugin.prefix + msg;    	    		
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	/**
	 * Replacements run in order, so a later placeholder can also match text put in by an earlier
	 * one.
	 */
	public void message(CommandSender sender, String path, String replace, String what, String replace2, String what2) {
		String msg = plugin.getConfig().getString(path);
		msg = msg.replace(replace, what);
		msg = msg.replace(replace2, what2);
		msg = plugin.prefix + msg;    	    		
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	public void message(CommandSender sender, String path, String replace, String what, String replace2, String what2, String replace3, String what3) {
		String msg = plugin.getConfig().getString(path);
		msg = msg.replace(replace, what);
		msg = msg.replace(replace2, what2);
		msg = msg.replace(replace3, what3);
		msg = plugin.prefix + msg;    	    		
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
	/**
	 * Sends the given text as is, with the prefix and '&' translation, and no config lookup.
	 */
	public void message2(CommandSender sender, String msg) {
		msg = plugin.prefix + msg;    	    		
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
	}
}
