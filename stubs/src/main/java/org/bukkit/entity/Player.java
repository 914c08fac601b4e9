// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends HumanEntity implements CommandSender, ProjectileSource {
    private final String name;
    private final boolean op;
    private final Collection<String> nodes;
    private final PlayerInventory inventory = new PlayerInventory();
    /** The top inventory of the view while no menu is open. */
    public final Inventory crafting = new Inventory(5, "container.crafting");
    /** The menu open on top, or null. */
    public Inventory menu;
    private GameMode gameMode = GameMode.SURVIVAL;
    public int foodLevel = 20;

    public Player(String name, Location location, boolean op, Collection<String> nodes) {
        super(location);
        this.name = name;
        this.op = op;
        this.nodes = nodes;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + message);
    }

    public boolean hasPermission(String node) {
        return op || nodes.contains(node);
    }

    public void chat(String message) {
        if (message.startsWith("/")) Bukkit.dispatchCommand(this, message.substring(1));
        else Bukkit.getServer().print("<" + name + "> " + message);
    }

    public void openInventory(Inventory inventory) {
        menu = inventory;
        Bukkit.getServer().print(name + " opens menu '" + inventory.getName() + "'");
    }

    public void closeInventory() {
        if (menu == null) return;
        menu = null;
        Bukkit.getServer().print(name + " closes menu");
    }

    /**
     * Does nothing here; Bukkit resends the inventory to the client.
     */
    public void updateInventory() {
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held != null ? held : new ItemStack(Material.AIR, 1);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print(name + " hears " + sound);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /**
     * Fires no game mode change event, unlike Bukkit, so no listener sees or cancels the switch.
     */
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public String toString() {
        return name;
    }
}
