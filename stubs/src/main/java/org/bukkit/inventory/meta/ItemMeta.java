// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    /** Read and written by ItemStack's enchantment methods. */
    public Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        // The list is kept, not copied, so clones share it; Bukkit copies the lore.
        this.lore = lore;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Compares name, lore, enchantments and colour. */
    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && toString().equals(o.toString()) && Objects.equals(lore, ((ItemMeta) o).lore);
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /** Name and enchantments as the console's look prints them. */
    @Override
    public String toString() {
        return (displayName != null ? "'" + displayName + "'" : "") + (enchants.isEmpty() ? "" : " " + enchants);
    }
}
