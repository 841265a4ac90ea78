/*
 * Runs a parkour course for players whose names are in the plugin's injump set. Each move handler
 * looks at the block under the player's feet, compares it with a material named under blocks.* in
 * the config, and then gives a potion effect, launches the player, saves a checkpoint, jails or
 * frees them, sends them back to spawn, or finishes the run. Two things return a player to their
 * checkpoint: standing in water, or dropping below a border height. Scores live in score.score,
 * and each change is written out through plugin.cfgsave. Finishing or quitting reads back the
 * location, items, food, health scale and game mode stored in the plugin's maps, so those maps
 * must be filled when the run starts. Other handlers block damage, hunger, block edits and every
 * command except /jump, and they also turn "<jump>" signs into score, join and leave signs.
 */
package de.melmedex.jump;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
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
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class JumpListener implements Listener{

	/**
	 * Shared plugin instance; the player sets and maps read here (injump, injail, checkpoint,
	 * checkpointJail and the saved-state maps) all live on it.
	 */
	private jump plugin;
	public JumpListener(jump instance) {
		this.plugin = instance;
		// The constructor registers this listener itself, so creating a second instance would make
		// every handler run twice per event.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void water(PlayerMoveEvent e){
		Player p = e.getPlayer();
		FileConfiguration cfg = plugin.getConfig();
		if(!(plugin.injump.contains(p.getName()))){
			return;
		}else{
		// A reset happens in water, or below a configured height: options.borderjail while jailed,
		// otherwise options.border. For example, with border 50 a player at Y 49.5 is sent back.
		if(e.getPlayer().getLocation().getBlock().getType()==Material.WATER || (e.getPlayer().getLocation().getY() < (plugin.injail.contains(p.getName()) ? cfg.getInt("options.borderjail") : cfg.getInt("options.border")))){
			
			// A jail checkpoint takes precedence, so a jailed player who falls goes back into the
			// jail rather than onto the course.
			if(plugin.checkpointJail.containsKey(p.getName())){
				Location loc =plugin.checkpointJail.get(p.getName());
				p.teleport(loc);
			}else{
				Location loc =plugin.checkpoint.get(p.getName());
				p.teleport(loc);
			}
			
		  // Each fall adds one try and costs 5 points. Missing keys read as 0, so a new player
		  // drops to -5 with 1 try.
		  Integer t =   score.score.getInt(p.getName()+".trys");
		   score.score.set(p.getName()+".trys", t +1);
		   Integer s =   score.score.getInt(p.getName()+".score")-5;
		   score.score.set(p.getName()+".score", s);
		   plugin.cfgsave();
			message(p, "messages.outOfBounds");  
			p.removePotionEffect(PotionEffectType.SPEED);
			p.removePotionEffect(PotionEffectType.JUMP);
			plugin.updateScoreBoard(p);
			plugin.updateSign(p);
			
		 }
		}
	}
	
	
	@EventHandler
	public void redstone(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(!(plugin.injump.contains(p.getName()))){
			return;
		}else{
		// Material.valueOf throws if the configured name is not an exact Material constant. The
		// check reads the block one below the player's position.
		if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.speed"))){
			// The effect lasts 40 ticks (two seconds) at amplifier 3. It is reapplied on every
			// move over the block, so it persists while the player stays on it and runs out soon
			// after leaving.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 40, 3));
		  }
		}
	}

	
	  @EventHandler
	  public void emerald(PlayerMoveEvent e)
	  {
	    Player p = e.getPlayer();
	    if (!this.plugin.injump.contains(p.getName())) {
	      return;
	    }
	    if (e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType() == Material.valueOf(plugin.getConfig().getString("blocks.catapulted"))) {
	        // Multiplying the direction by 0 drops all horizontal motion, so the player is
	        // launched straight up with vertical velocity 1.
	        Vector v = p.getLocation().getDirection().multiply(0).setY(1);
	        p.setVelocity(v);
	    }
	  }

		@EventHandler
		public void gold(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.jump"))){
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 40, 3));
			  }
			}
		}
		
		@EventHandler
		public void checkpoint(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
		
			// Checkpoint blocks save the player's exact position. Checkpoints set while jailed go
			// to the jail map, and all others go to the normal map.
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.checkpoint"))){
				if(plugin.checkpointJail.containsKey(p.getName())){
					// Coordinates are cut to ints so that moving within the same block does not
					// re-save or re-announce the checkpoint. For example, a stored (10.3, 64, 5.7)
					// and a current (10.9, 64.0, 5.1) both become (10, 64, 5), so nothing happens.
					int x = (int)plugin.checkpointJail.get(p.getName()).getX();
					int y = (int)plugin.checkpointJail.get(p.getName()).getY();
					int z = (int)plugin.checkpointJail.get(p.getName()).getZ();
					
					int x2 = (int)p.getLocation().getX();
					int y2 = (int)p.getLocation().getY();
					int z2 = (int)p.getLocation().getZ();
					if(!(z == z2 && x == x2 && y== y2)){
						plugin.checkpointJail.put(p.getName(), p.getLocation());
					    message(p, "messages.checkpoint");
					}
				}else{
					int x = (int)plugin.checkpoint.get(p.getName()).getX();
					int y = (int)plugin.checkpoint.get(p.getName()).getY();
					int z = (int)plugin.checkpoint.get(p.getName()).getZ();
					
					int x2 = (int)p.getLocation().getX();
					int y2 = (int)p.getLocation().getY();
					int z2 = (int)p.getLocation().getZ();
					   if(!(z == z2 && x == x2 && y== y2)){
						 plugin.checkpoint.put(p.getName(), p.getLocation());
					      message(p, "messages.checkpoint");
					   }
				}
		      }
	       }
		}
		
		@EventHandler
		public void finish(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
		
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.finish"))){
				// Restores the state saved on joining: inventory, location, food, health scale and
				// game mode, and it resets the per-player time and weather.
				Location loc = plugin.oldloc.get(p.getName());
				ItemStack[] i = plugin.olditems.get(p.getName());
				p.getInventory().clear();
				p.getInventory().setContents(i);
				p.teleport(loc);
				p.setFoodLevel(plugin.food.get(p.getName()));
				p.setHealthScale(plugin.heart.get(p.getName()));
				plugin.injump.remove(p.getName());
				p.setGameMode(plugin.gm.get(p.getName()));
				p.resetPlayerTime();
				p.resetPlayerWeather();
				
				String prize = plugin.getConfig().getString("prize.item");
	
				    ItemStack item;
				    try {
				      // If building the configured prize throws, the player receives coal instead,
				      // so finishing still hands out a prize.
				      item = new ItemStack(Material.getMaterial(prize));
				    } catch (Exception e1) {
				      plugin.getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "Prize item could not be created! Did you spell it worng ?");
				      e1.printStackTrace();
				      item = new ItemStack(Material.COAL);
				    }
				     ItemMeta meta = item.getItemMeta();
				    meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("prize.name")));
				    item.setItemMeta(meta);
				    // The stack size comes from prize.amount and is set after the display name
				    // from prize.name.
				    item.setAmount(plugin.getConfig().getInt("prize.amount"));
				    p.getInventory().addItem(item);
				
				// A finish is worth 100 points plus one win, and both are saved.
				Integer s =   score.score.getInt(p.getName()+".score")+100;
				 score.score.set(p.getName()+".score", s);
				 plugin.cfgsave();
				 Integer w =   score.score.getInt(p.getName()+".wins")+1;
				 score.score.set(p.getName()+".wins", w);
				 plugin.cfgsave();
				 message(p, "messages.finish");
				 // Clears every course set and map for the player, so the move handlers ignore
				 // them from here on and a later jail state does not carry over.
				 plugin.injump.remove(p.getName());
				 plugin.injail.remove(p.getName());
				 plugin.checkpoint.remove(p.getName());
				 plugin.checkpointJail.remove(p.getName());
				 p.setGameMode(plugin.gm.get(p.getName()));
				 plugin.deleteScoreBoard(p);
				 plugin.updateSign(p);
	       }
		}
		}
		
		@EventHandler
		public void onDamage(EntityDamageEvent e){
		    // Only player damage is considered; damage to other entities passes through untouched.
		    if(!(e.getEntity()instanceof Player)){
		        return;
		    }else{
		    Player p = (Player)e.getEntity();
		     if(plugin.injump.contains(p.getName())){
		      e.setCancelled(true);
		     }
		    }
		}
		
		@EventHandler
		public void food(FoodLevelChangeEvent e){
			Player p = (Player)e.getEntity();
			// Hunger does not change during a run.
			if(plugin.injump.contains(p.getName())){
				e.setCancelled(true);
			}
		}
		
		@EventHandler
		  public void onCommandsDeny(PlayerCommandPreprocessEvent e) {
		    if (!plugin.injump.contains(e.getPlayer().getName())){
		    	 return;
		    }
		    // Only the plugin's own /jump command passes, so players can still leave. Every other
		    // command is blocked while on the course.
		    if (e.getMessage().split(" ")[0].equals("/jump")){
		    	return;
		    } else {
		      // The blocked command text is shown in place of %command% in
		      // messages.commandInArena. The check on the first word is case-sensitive, so "/JUMP"
		      // is also blocked.
		      e.setCancelled(true);
		      message(e.getPlayer(), "messages.commandInArena", "%command%", e.getMessage());
		    }
		  }
		
		@EventHandler
		public void onBlockBreak(BlockBreakEvent e)
		{
			// Any block break is cancelled during a run; onBreakScoreSign listens to the same
			// event separately.
			if (plugin.injump.contains(e.getPlayer().getName()))
			{
				e.setCancelled(true);
			}
		}
		
		@EventHandler
		  public void onBlockPlace(BlockPlaceEvent e) {
		    if (plugin.injump.contains(e.getPlayer().getName())) {
		      e.setCancelled(true);
		    }
		  }
		
		@EventHandler
		public void quit(PlayerQuitEvent e){
		   Player p = e.getPlayer();
		     // Same restore as finishing, but with no prize and no score change, so a player who
		     // disconnects keeps their inventory.
		     if(plugin.injump.contains(p.getName())){
		    	 Location loc = plugin.oldloc.get(p.getName());
					ItemStack[] i = plugin.olditems.get(p.getName());
					p.getInventory().clear();
					p.getInventory().setContents(i);
					p.teleport(loc);
					
					message(p, "messages.leaveArena");
					p.setFoodLevel(plugin.food.get(p.getName()));
					p.setHealthScale(plugin.heart.get(p.getName()));
					plugin.injump.remove(p.getName());
					 plugin.injail.remove(p.getName());
					 plugin.checkpoint.remove(p.getName());
					 plugin.checkpointJail.remove(p.getName());
					 p.setGameMode(plugin.gm.get(p.getName()));
					 plugin.deleteScoreBoard(p);
		     }
		}
		
		@EventHandler
		public void bedrock(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
			// Jail blocks do nothing until Jail.World is set in the config.
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.jail"))){
				if(!(plugin.getConfig().contains("Jail.World"))){
					return;
				}else{
					FileConfiguration cfg = plugin.getConfig();
                     
					String world = cfg.getString("Jail.World");
					double x = cfg.getDouble("Jail.PosX");
					double y = cfg.getDouble("Jail.PosY");
					double z = cfg.getDouble("Jail.PosZ");
					double yaw = cfg.getDouble("Jail.PosYaw");
					double pitch = cfg.getDouble("Jail.PosPitch");
					
					// Adding the player to injail switches the fall border to options.borderjail.
					// Storing the jail location as checkpointJail makes falls and checkpoint
					// blocks use the jail until the player is freed.
					plugin.injail.add(p.getName());
					Location l = new Location(Bukkit.getWorld(world), x, y, z);
					l.setYaw((float)yaw);
					l.setPitch((float)pitch);
					p.teleport(l);
					plugin.checkpointJail.put(p.getName(), l);
					p.removePotionEffect(PotionEffectType.SPEED);
					p.removePotionEffect(PotionEffectType.JUMP);
					message(p, "messages.inJail");
					
			    }
	       }
		}
		}
		
		
		@EventHandler
		public void quarts(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
			// The getfree block returns the player to their normal checkpoint and clears both jail
			// entries, so resets use the course checkpoint again.
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.getfree"))){
				 Location l = plugin.checkpoint.get(p.getName());
				 p.teleport(l);
				 plugin.checkpointJail.remove(p.getName());
				    plugin.injail.remove(p.getName());
				 message(p, "messages.backOnTrack");
				}
			}
		}
		
		@EventHandler
		public void tnt(PlayerMoveEvent e){
			Player p = e.getPlayer();
			if(!(plugin.injump.contains(p.getName()))){
				return;
			}else{
			// The begin block sends the player to the configured Spawn location and makes spawn
			// their normal checkpoint, at a cost of 20 points.
			if(e.getPlayer().getLocation().subtract(0, 1, 0).getBlock().getType()==Material.valueOf(plugin.getConfig().getString("blocks.begin"))){
				FileConfiguration cfg = plugin.getConfig();
				String world = cfg.getString("Spawn.World");
				double x = cfg.getDouble("Spawn.PosX");
				double y = cfg.getDouble("Spawn.PosY");
				double z = cfg.getDouble("Spawn.PosZ");
				double yaw = cfg.getDouble("Spawn.PosYaw");
				double pitch = cfg.getDouble("Spawn.PosPitch");
				Location l = new Location (Bukkit.getWorld(world), x, y, z);
				l.setPitch((float)pitch);
				l.setYaw((float)yaw);
				p.teleport(l);
				plugin.checkpoint.put(p.getName(), l);
				 Integer s =   score.score.getInt(p.getName()+".score")-20;
				 score.score.set(p.getName()+".score", s);
				 plugin.cfgsave();
				plugin.updateScoreBoard(p);
				plugin.updateSign(p);
			    message(p, "messages.trap");
		     }
			}
		}

		@EventHandler
		  public void scoreSign(SignChangeEvent e) {
		    Player p = e.getPlayer();
		    if ((e.getLine(0).equalsIgnoreCase("<jump>")) && (e.getLine(1).equalsIgnoreCase("score")) && (score.score.contains(e.getLine(2 )))&& (p.hasPermission("Jump.admin"))) {
		    	String name = e.getLine(2);
			    Integer s = score.score.getInt(name + ".score");
				Integer t = score.score.getInt(name + ".trys");
				Integer w = score.score.getInt(name + ".wins");
			    e.setLine(0, "§3" + name);
			    e.setLine(1, "§3Score: " + s);
			    e.setLine(2, "§3Trys: " + t);
			    e.setLine(3, "§3Wins: " + w);
		    	// The sign's block location is stored under name.sign in the score file, so the
		    	// sign can be found again later.
		    	score.score.set(name + ".sign", e.getBlock().getLocation());
		    	System.out.println("awdawd");
		    	plugin.cfgsave();
		    }
		  }

		
		@EventHandler
		public void onBreakScoreSign(BlockBreakEvent e)
		{
		 if(e.getBlock().getState() instanceof Sign){
			 Sign s = (Sign)e.getBlock().getState();
			 // Forget the stored location of a broken score sign
			 if((score.score.contains(s.getLine(0).replace("§3", "") + ".sign")) && s.getLine(1).contains("§3Score:")){
				 // Setting the key to null removes the stored sign location from the score file.
				 score.score.set(s.getLine(0).replace("§3", "")+ ".sign", null);
				 plugin.cfgsave();
			 }
		   }
		}
		
		@EventHandler
		  public void jumpJoin(SignChangeEvent e) {
		    Player p = e.getPlayer();
		    // Rewrites the sign into the exact coloured form that jumpJoinClick compares against,
		    // so the two sets of line texts must stay identical.
		    if ((e.getLine(0).equalsIgnoreCase("<jump>")) && (e.getLine(1).equalsIgnoreCase("join")) && (p.hasPermission("Jump.admin"))) {
		      e.setLine(0, ChatColor.AQUA + "[" + ChatColor.LIGHT_PURPLE + "Jump" + ChatColor.AQUA + "]");
		      e.setLine(1, ChatColor.LIGHT_PURPLE + "###############");
		      e.setLine(2, ChatColor.GREEN + "Join");
		      e.setLine(3, ChatColor.LIGHT_PURPLE + "###############");
		    }
		  }
		  

		@EventHandler
		  public void jumpJoinClick(PlayerInteractEvent e) {
		  Player player = e.getPlayer();
		  Block block = e.getClickedBlock();
		  // The action is checked first, so the clicked block is only read for RIGHT_CLICK_BLOCK,
		  // where one exists.
		  if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && ((block.getState() instanceof Sign)))
		  {
		    Sign sign = (Sign)block.getState();
		    if ((sign.getLine(0).equalsIgnoreCase(ChatColor.AQUA + "[" + ChatColor.LIGHT_PURPLE + "Jump" + ChatColor.AQUA + "]")) && (sign.getLine(2).equalsIgnoreCase(ChatColor.GREEN + "Join"))) {
		      // The click runs the command as the player, so the command's own checks and
		      // permissions still apply.
		      player.performCommand("jump join");
		    }
		  }
		}
		  
		@EventHandler
		  public void jumpLeave(SignChangeEvent e) {
		    Player p = e.getPlayer();
		    if ((e.getLine(0).equalsIgnoreCase("<jump>")) && (e.getLine(1).equalsIgnoreCase("leave")) && (p.hasPermission("Jump.admin"))) {
		      e.setLine(0, ChatColor.AQUA + "[" + ChatColor.LIGHT_PURPLE + "Jump" + ChatColor.AQUA + "]");
		      e.setLine(1, ChatColor.LIGHT_PURPLE + "###############");
		      e.setLine(2, ChatColor.DARK_RED + "Leave");
		      e.setLine(3, ChatColor.LIGHT_PURPLE + "###############");
		    }
		  }
		  

		@EventHandler
		  public void jumpLeaveClick(PlayerInteractEvent e) {
		  Player player = e.getPlayer();
		  Block block = e.getClickedBlock();
		  if ((e.getAction() == Action.RIGHT_CLICK_BLOCK) && ((block.getState() instanceof Sign)))
		  {
		    Sign sign = (Sign)block.getState();
		    if ((sign.getLine(0).equalsIgnoreCase(ChatColor.AQUA + "[" + ChatColor.LIGHT_PURPLE + "Jump" + ChatColor.AQUA + "]")) && (sign.getLine(2).equalsIgnoreCase(ChatColor.DARK_RED + "Leave"))) {
		      player.performCommand("jump leave");
		    }
		  }
		}
		  
		  
		  /**
		   * Message helpers read the text at a config path, replace placeholders in order, prepend
		   * plugin.prefix and then translate '&' colour codes. Because the prefix is added after
		   * the replacements, placeholders inside the prefix stay as they are, but its '&' codes
		   * are still translated.
		   */
		  public void message(CommandSender sender, String path)
		  {
		    String msg = plugin.getConfig().getString(path);
		    msg = plugin.prefix + msg;
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		  }
		  
		  public void message(CommandSender sender, String path, String replace, String what)
		  {
		    String msg = plugin.getConfig().getString(path);
		    // For example, "&cNo %command%" with "/spawn" becomes the prefix followed by "§cNo
		    // /spawn".
		    msg = msg.replace(replace, what);
		    msg = plugin.prefix + msg;
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		  }
		  
		  public void message(CommandSender sender,String path,String replace,String what,String replace2,String what2){
		    String msg = plugin.getConfig().getString(path);
		    // Replacements are applied in sequence, so text inserted by the first one can itself
		    // match the second placeholder.
		    msg = msg.replace(replace, what);
		    msg = msg.replace(replace2, what2);
		    msg = plugin.prefix + msg;
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		  }
		  
		  public void message(CommandSender sender,String path,String replace,String what,String replace2,String what2,String replace3,String what3){
		    String msg = plugin.getConfig().getString(path);
		    // This is the three-placeholder version. Each replace changes every occurrence of its
		    // placeholder, and the replacements run in the order given.
		    msg = msg.replace(replace, what);
		    msg = msg.replace(replace2, what2);
		    msg = msg.replace(replace3, what3);
		    msg = plugin.prefix + msg;
		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		    }
		  
}
