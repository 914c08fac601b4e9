/*
 * Runs the plugin: it keeps a FancyPlayer record per player in Tests.fancyplayers, registers this
 * class and the pet, inventory and gadget listeners, and brings config.yml in line with the plugin
 * version. A repeating task checks worn wardrobe armor. The /fancy command finds or creates the
 * sender's record and branches on argument count to open the inventory, stop particles or name a
 * pet. Joining adds a record and can place a nether-star shortcut item. Quitting and disabling
 * shut down particles, gadgets and pets, and quitting also strips wardrobe armor.
 */
package fancy.partly.version2;

import fancy.partly.version2.gadgets.GadgetManager;
import fancy.partly.version2.gadgets.gadgets.EnderBow;
import fancy.partly.version2.gadgets.gadgets.FlyingPig;
import fancy.partly.version2.pets.FancyPet;
import fancy.partly.version2.util.Tests;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PartlyFancy extends JavaPlugin implements Listener {

	/**
	 * Uses § colour codes and is put in front of console and chat messages; its text is also the
	 * display name of the join item.
	 */
	public static String prefix = "§9[§bPartlyFancy§9] ";

	/**
	 * Set first thing in onEnable; Permissions.registerPermissions and the scheduled task read it,
	 * so it is null before enable.
	 */
	public static PartlyFancy instance;

	/**
	 * Bukkit returns null here when no plugin with that name is loaded.
	 */
	public static Plugin getFireworkBuilder() {
		return Bukkit.getPluginManager().getPlugin("FireworkBuilder");
	}

	/**
	 * Read from the "fancyitem" config key once updateConfig has run; controls whether onJoin
	 * hands out the nether star.
	 */
	public static boolean fancyItem;

	 public void onEnable() {
		 instance = this;
		 // Players already online when the plugin enables, for example after a reload, fire no
		 // join event, so they get their records here.
		 if (Bukkit.getOnlinePlayers().isEmpty() == false) {
	        	for (Player players : Bukkit.getOnlinePlayers()) {
	        		Tests.fancyplayers.add(new FancyPlayer(players));
	        	}
	        }
		 registerListeners(this, new FancyPet(), new InventoryEvents(), new EnderBow(), new FlyingPig());
		 Permissions.registerPermissions();
		 // Must come before the fancyitem read, so the flag comes from the synced file rather than
		 // an outdated one.
		 updateConfig();
		 fancyItem = getConfig().getBoolean("fancyitem");
		 instance.getServer().getConsoleSender().sendMessage(prefix + "§bEnabled version " + instance.getDescription().getVersion() + "!");
		 
		 
		 // runTaskTimer with delay 0 and period 20 ticks starts at once and repeats at the server
		 // tick rate of 20 per second.
		 new BukkitRunnable() {
			
			@Override
			public void run() { // Every second: players wearing wardrobe armor are kept out of creative mode and fed.
				for (Player players : Bukkit.getOnlinePlayers()) {
					if (players.getInventory().getArmorContents().length > 0) {
						// The body runs once per wardrobe piece, so a player wearing two pieces is
						// processed twice with the same result.
						for (ItemStack armor : players.getInventory().getArmorContents()) {
							if (Tests.isFancyArmor(armor)) {
								if (players.getGameMode() == GameMode.CREATIVE) {
									players.setGameMode(GameMode.SURVIVAL);
									players.sendMessage(prefix + "§cYou can not be in creative mode while using the wardrobe!");
								}
								players.setFoodLevel(20);
							}
						}
					}
				}
			}
		}.runTaskTimer(instance, 0, 20);
	 }
	
	 public void registerListeners(Listener... listeners) {
	    	for (Listener l : listeners)
	    		getServer().getPluginManager().registerEvents(l, instance);
	 }

	 /**
	  * A missing config.yml is written from the bundled default. An existing one whose "version"
	  * differs from plugin.yml, ignoring case (for example "1.9" against "2.0"), is deleted and
	  * rewritten, which discards its edits. reloadConfig then makes getConfig read the file. Any
	  * exception ends the method without a message.
	  */
	 public void updateConfig() {
			try {
				getDataFolder().mkdir();
				File file = new File(getDataFolder(), "config.yml");
				if(!file.exists()) {
					saveDefaultConfig();
					instance.getServer().getConsoleSender().sendMessage(prefix + "§bCreating config version " + instance.getDescription().getVersion() + "...");
				} else {
					String configVersion = getConfig().getString("version");
					if(!getDescription().getVersion().equalsIgnoreCase(configVersion)) {
						file.delete();
						instance.getServer().getConsoleSender().sendMessage(prefix + "§bUpdating config to PartlyFancy version " + instance.getDescription().getVersion() + "!");
						saveDefaultConfig();
					}
					reloadConfig();
				}
			} catch(Exception e) {	
			}
		}
		
		
		/**
		 * Shuts down active gadgets and every recorded player's pet so no cosmetic outlives the
		 * plugin.
		 */
		public void onDisable() {
			if (GadgetManager.usingGadget.isEmpty() == false) {
				for (Player players : GadgetManager.usingGadget.keySet()) {
					GadgetManager.turnOff(players, true);
				}
			}
			if (Tests.fancyplayers.isEmpty() == false) {
				for (FancyPlayer fplayers : Tests.fancyplayers) {
					fplayers.turnOffPet(false);
				}
			}
			instance.getServer().getConsoleSender().sendMessage(prefix + "§bDisabled version " + instance.getDescription().getVersion() + "!");
		}
		
		/**
		 * Only players get a response, and the method always returns true, so Bukkit never prints
		 * the command's usage text. The record lookup compares names, and the last match wins. A
		 * sender with no record gets a temporary FancyPlayer that is not added to the list.
		 */
		public boolean onCommand(CommandSender sender, Command cmd, String comLabel, String[] args) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				FancyPlayer player = null;
				for (FancyPlayer fplayers : Tests.fancyplayers) {
					if (fplayers.player.getName().equals(p.getName())) {
						player = fplayers;
					}
				}
				if (player == null) {
					player = new FancyPlayer(p);
				}
				if (cmd.getName().equalsIgnoreCase("fancy")) {
					// A bare /fancy shows help even without the USER permission, because sendHelp
					// adapts to the sender's rank.
					if (args.length == 0) { 
						sendHelp(p);
						return true;
					}
					if (Permissions.USER.hasPerm(p)) {
						if (args.length == 1) {
							if (args[0].equalsIgnoreCase("inv")) {
								InventoryHandler.openMainInventory(p, false);
							} else if (args[0].equalsIgnoreCase("stop")) {
								player.turnOffParticle();
							} else if (args[0].equalsIgnoreCase("stopall")) {
								if (Permissions.ADMIN.hasPerm(p)) {
									player.turnOffAllParticles(true);
								}
								else {
									Permissions.accessDenied(p);
								}
							} else {
								sendHelp(p);
							}
						} else if (args.length == 2) {
							if (args[0].equalsIgnoreCase("inv")) {
								p.sendMessage(prefix + "§cCorrect Usage: /fancy inv");
							} else if (args[0].equalsIgnoreCase("stop")) {
								p.sendMessage(prefix + "§cCorrect Usage: /fancy stop");
							} else if(args[0].equalsIgnoreCase("stopall")) {
								if (Permissions.ADMIN.hasPerm(p)) {
									p.sendMessage(prefix + "§cCorrect Usage: /fancy stopall");
								}
								else {
									Permissions.accessDenied(p);
								}
							} else {
								sendHelp(p);
							}
						} else if (args.length == 3) {
							if (args[0].equalsIgnoreCase("pets")) {
								if (args[1].equalsIgnoreCase("name")) {
									String name = args[2].replace("&", "§");
									FancyPet.pet_name.put(player, name);
									FancyPet.setName(player);
								} else {
									player.sendMessage(prefix + "Valid command:");
									player.sendMessage("§9/fancy pets name <name>§f -§b Set the name for your pet.");
								}
							} else {
								sendHelp(p);
							}
						}
					} else {
						Permissions.accessDenied(p);
					}
				}
			}
			return true;
		}
		/**
		 * Help has three tiers: admins also see pet naming and the gold stopall line, users see
		 * the basic commands, and others see the version and a denial.
		 */
		public void sendHelp(Player player) {
			if (Permissions.ADMIN.hasPerm(player)) {
				player.sendMessage("§b----§9[§b+§9]§b----§r" + prefix + "§b----" + "§9" + "[" + "§b" + "+" + "§9" + "]" + "§b----");
				player.sendMessage("§6Admin commands will appear in this color!");
				player.sendMessage("§9/fancy inv§f -§b Open the inventory to select your cosmetics.");
				player.sendMessage("§9/fancy pets name <name>§f -§b Set the name for your pet.");
				player.sendMessage("§9/fancy stop§f -§b Stop all your particle movements!");
				player.sendMessage("§6/fancy stopall§f -§b Stop  every person's particle movements!");
				player.sendMessage("§b----§9[§b+§9]§b----§r" + prefix + "§b----" + "§9" + "[" + "§b" + "+" + "§9" + "]" + "§b----");
			} else if (Permissions.USER.hasPerm(player)) {
				player.sendMessage("§b----§9[§b+§9]§b----§r" + prefix + "§b----" + "§9" + "[" + "§b" + "+" + "§9" + "]" + "§b----");
				player.sendMessage("§9/fancy inv§f -§b Open the inventory to select your cosmetics.");
				player.sendMessage("§9/fancy stop§f -§b Stop all your particle movements!");
				player.sendMessage("§b----§9[§b+§9]§b----§r" + prefix + "§b----" + "§9" + "[" + "§b" + "+" + "§9" + "]" + "§b----");
			} else {
				player.sendMessage("§b----§9[§b+§9]§b----§r" + prefix + "§b----" + "§9" + "[" + "§b" + "+" + "§9" + "]" + "§b----");
				player.sendMessage("§9This server is using PartlyFancy version " + this.getDescription().getVersion() + ".\n§cYou do not have permission to use this plugin.");
			}
		}
		
		@EventHandler
		public void onJoin(PlayerJoinEvent event) {
			Player player = event.getPlayer();
			FancyPlayer fplayer = new FancyPlayer(player);
			if (!Tests.fancyplayers.contains(fplayer)) {
				Tests.fancyplayers.add(fplayer);
			}
			// Its display name becomes "§b" plus prefix, so it contains "PartlyFancy", which
			// onInteract and onDrop match on.
			ItemStack fancyitem = PartlyFancy.createItem(Material.NETHER_STAR, prefix, "§7Click to /fancy inv");
			if (fancyItem) {
				if (Permissions.USER.hasPerm(player)) {
					// Slot 8 is the last hotbar slot; whatever was there is overwritten.
					player.getInventory().setItem(8, fancyitem);
				}
			}
		}
		
		/**
		 * Finds the leaving player's record the same way onCommand does, then stops their
		 * particles, gadget and pet and drops the record.
		 */
		@EventHandler
		public void onQuit(PlayerQuitEvent event) {
			Player p = event.getPlayer();
			FancyPlayer player = null;
			for (FancyPlayer fplayers : Tests.fancyplayers) {
				if (fplayers.player.getName().equals(p.getName())) {
					player = fplayers;
				}
			}
			if (player == null) {
				player = new FancyPlayer(p);
			}
			player.turnOffParticle();
			GadgetManager.turnOff(player.player, false);
			if (player.hasPet()) {
				player.turnOffPet(false);
			}
			Tests.fancyplayers.remove(player);
			// Each wardrobe piece is replaced with air so it does not stay in the saved inventory
			// after logout.
			if (Tests.isFancyArmor(p.getInventory().getHelmet())) {
				p.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
			}
			if (Tests.isFancyArmor(p.getInventory().getChestplate())) {
				p.getInventory().setChestplate(new ItemStack(Material.AIR, 1));
			}
			if (Tests.isFancyArmor(p.getInventory().getLeggings())) {
				p.getInventory().setLeggings(new ItemStack(Material.AIR, 1));
			}
			if (Tests.isFancyArmor(p.getInventory().getBoots())) {
				p.getInventory().setBoots(new ItemStack(Material.AIR, 1));
			}
			p.updateInventory();
		}
		
		@EventHandler
		public void onInteract(PlayerInteractEvent e) {
			Player player = e.getPlayer();
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
				// Any nether star whose display name contains "PartlyFancy" counts, not only the
				// one given on join.
				if (player.getItemInHand().hasItemMeta() && player.getItemInHand().getType() == Material.NETHER_STAR && player.getItemInHand().getItemMeta().getDisplayName().contains("PartlyFancy")) {
					e.setCancelled(true);
					// Sending the command through chat runs it as the player, so onCommand's
					// permission checks still apply.
					player.chat("/fancy inv");
				}
			}
		}
		

		/**
		 * Cancels drops of the shortcut star, matched as in onInteract, and of wardrobe armor.
		 */
		@EventHandler
		public void onDrop(PlayerDropItemEvent e) {
			Player player = e.getPlayer();
			if (e.getItemDrop().getItemStack().hasItemMeta() && e.getItemDrop().getItemStack().getType() == Material.NETHER_STAR && e.getItemDrop().getItemStack().getItemMeta().getDisplayName().contains("PartlyFancy")) {
				e.setCancelled(true);
			}
			if (Tests.isFancyArmor(e.getItemDrop().getItemStack())) {
				e.setCancelled(true);
			}
		}
		
		
		public static ItemStack createItem(Material m, String name, String... lore) {
			ItemStack i = new ItemStack(m, 1);
			ItemMeta im = i.getItemMeta();
			im.setDisplayName("§b" + name);
			// With no lore arguments, the lore is left untouched.
			if (lore.length != 0) {
				im.setLore(Arrays.asList(lore));
			}
			i.setItemMeta(im);
			return i;
		}
}
