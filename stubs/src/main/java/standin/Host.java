// Stand-in for the Minecraft server's console side (see README.md): loads the plugin and performs typed player actions.
package standin;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Host {
    public final Server server;

    /** A server whose folder holds plugins/NAME/. */
    public Host(File folder) {
        server = new Server(folder);
        Bukkit.setServer(server);
    }

    /** Loads plugin.yml's main class from the classpath and enables it. */
    public void start() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(Host.class.getClassLoader().getResourceAsStream("plugin.yml"));
        enable((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description);
    }

    public void enable(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.description = description;
        plugin.dataFolder = new File(server.folder, "plugins/" + description.getName());
        server.getPluginManager().plugins.add(plugin);
        plugin.enabled = true;
        // No onLoad is called first, unlike a real server, which loads each plugin before enabling
        // it.
        plugin.onEnable();
    }

    /** Disables the plugins and cancels their tasks. */
    public void stop() {
        // Disables in load order, whereas Bukkit's disablePlugins goes through the plugins in
        // reverse order.
        for (Plugin plugin : server.getPluginManager().plugins) {
            plugin.enabled = false;
            ((JavaPlugin) plugin).onDisable();
        }
        // Only the tasks are dropped here; a real server also unregisters a disabled plugin's
        // listeners.
        server.getScheduler().tasks.clear();
    }

    /** Performs one console line (see README.md). */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) return;
        if (w[0].equals("join")) {
            boolean op = w.length > 2 && w[2].equals("op");
            List<String> nodes = Arrays.asList(w).subList(op ? 3 : 2, Math.max(op ? 3 : 2, w.length));
            Player player = new Player(w[1], new Location(server.world, 0.5, 64, 0.5, 0, 0), op, nodes);
            server.players.put(w[1], player);
            call(new PlayerJoinEvent(player), false);
        } else if (w[0].equals("tick")) {
            for (int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i--) tick();
        } else if (w[0].equals("entities")) {
            for (Entity entity : server.world.entities) {
                if (entity.isDead()) continue;
                server.print("#" + entity.id + " " + entity.getType() + (entity.customName != null ? " '" + entity.customName + "'" : "")
                        + " at " + entity.location + (entity.getPassenger() != null ? " carrying " + entity.getPassenger() : ""));
            }
        } else if (!server.players.containsKey(w.length > 1 ? w[1] : "")) {
            server.print("no such action or player: " + line);
        } else {
            act(server.players.get(w[1]), w, line);
        }
    }

    private void act(Player player, String[] w, String line) {
        PlayerInventory inventory = player.getInventory();
        Inventory top = player.menu != null ? player.menu : player.crafting;
        switch (w[0]) {
            case "quit":
                call(new PlayerQuitEvent(player), false);
                server.players.remove(w[1]);
                break;
            case "chat":
                player.chat(line.trim().split("\\s+", 3)[2]);
                break;
            case "click":
                if (w[2].equals("inv")) {
                    int slot = Integer.parseInt(w[3]);
                    call(new InventoryClickEvent(player, top, slot < 9 ? SlotType.QUICKBAR : SlotType.CONTAINER, slot, inventory.getItem(slot)), true);
                } else if (w[2].equals("armor")) {
                    int piece = Integer.parseInt(w[3]);
                    call(new InventoryClickEvent(player, top, SlotType.ARMOR, 36 + piece, inventory.getArmorContents()[piece]), true);
                } else {
                    int slot = Integer.parseInt(w[2]);
                    call(new InventoryClickEvent(player, top, SlotType.CONTAINER, slot, top.getItem(slot)), true);
                }
                break;
            case "hold":
                // Changes the slot without the PlayerItemHeldEvent that a real server fires when a
                // player switches slots.
                inventory.setHeldItemSlot(Integer.parseInt(w[2]));
                break;
            case "use":
                call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR), true);
                break;
            case "drop":
                ItemStack held = player.getItemInHand();
                if (held.getType() == Material.AIR) {
                    server.print(w[1] + " holds nothing");
                } else if (!call(new PlayerDropItemEvent(player, new Item(player.getLocation(), held)), true)) {
                    inventory.setItem(inventory.getHeldItemSlot(), null);
                }
                break;
            case "shoot":
                if (player.getItemInHand().getType() != Material.BOW) {
                    server.print(w[1] + " holds no bow");
                    break;
                }
                Arrow arrow = server.world.add(new Arrow(location(w, player), player));
                // Fires the hit event at once where the arrow appears, with no EntityShootBowEvent
                // before it, unlike a real bow shot.
                call(new ProjectileHitEvent(arrow), false);
                break;
            case "move":
                Location to = location(w, player);
                if (!call(new PlayerMoveEvent(player, to), true)) player.location = to;
                break;
            case "gamemode":
                player.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
                break;
            case "look":
                look(player, top);
                break;
            default:
                server.print("no such action: " + line);
        }
    }

    /** Calls the event; returns whether it was cancelled, printed when asked. */
    private boolean call(Event event, boolean print) {
        server.getPluginManager().callEvent(event);
        if (print) server.print(event.isCancelled() ? "cancelled" : "allowed");
        return event.isCancelled();
    }

    /** X Y Z from the line, with the yaw and pitch given after them or kept. */
    private Location location(String[] w, Player player) {
        Location at = player.getLocation();
        return new Location(server.world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
                w.length > 6 ? Float.parseFloat(w[5]) : at.getYaw(), w.length > 6 ? Float.parseFloat(w[6]) : at.getPitch());
    }

    /** Runs the due tasks, then moves every entity by its velocity, carrying its passenger along. */
    public void tick() {
        server.getScheduler().tick();
        for (Entity entity : server.world.entities) {
            if (entity.isDead()) continue;
            entity.location.add(entity.velocity.x, entity.velocity.y, entity.velocity.z);
            if (entity.getPassenger() != null) entity.getPassenger().location.add(entity.velocity.x, entity.velocity.y, entity.velocity.z);
        }
    }

    private void look(Player player, Inventory top) {
        PlayerInventory inventory = player.getInventory();
        server.print(player + " at " + player.location + " yaw " + player.location.getYaw() + " pitch " + player.location.getPitch()
                + ", " + player.getGameMode() + ", food " + player.foodLevel + ", holding slot " + inventory.getHeldItemSlot());
        server.print("menu '" + top.getName() + "':");
        slots(top);
        server.print("inventory:");
        slots(inventory);
        server.print("armour (boots to helmet):");
        ItemStack[] armor = inventory.getArmorContents();
        for (int i = 0; i < armor.length; i++) {
            if (armor[i] != null) server.print("  " + i + ": " + armor[i]);
        }
    }

    private void slots(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) server.print("  " + i + ": " + inventory.getItem(i));
        }
    }
}
