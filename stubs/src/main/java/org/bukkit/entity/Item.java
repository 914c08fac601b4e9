// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
    private final ItemStack stack;

    public Item(Location location, ItemStack stack) {
        // The type is null, not DROPPED_ITEM as in Bukkit.
        super(null, location);
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }
}
