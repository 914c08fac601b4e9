// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final String title;
    protected final ItemStack[] items;

    public Inventory(int size, String title) {
        this.title = title;
        items = new ItemStack[size];
    }

    public String getName() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return index < items.length ? items[index] : null;
    }

    public void setItem(int index, ItemStack item) {
        items[index] = copy(item);
    }

    public boolean contains(ItemStack item) {
        for (ItemStack stack : items) {
            if (stack != null && stack.equals(item)) return true;
        }
        return false;
    }

    /** What a slot stores: a copy, or null for AIR and null. */
    static ItemStack copy(ItemStack item) {
        return item == null || item.getType() == Material.AIR ? null : item.clone();
    }
}
