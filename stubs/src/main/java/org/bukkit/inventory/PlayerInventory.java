// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    /** Boots, leggings, chestplate, helmet. */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    public ItemStack getHelmet() {
        return armor[3];
    }

    public ItemStack getChestplate() {
        return armor[2];
    }

    public ItemStack getLeggings() {
        return armor[1];
    }

    public ItemStack getBoots() {
        return armor[0];
    }

    public void setHelmet(ItemStack item) {
        armor[3] = copy(item);
    }

    public void setChestplate(ItemStack item) {
        armor[2] = copy(item);
    }

    public void setLeggings(ItemStack item) {
        armor[1] = copy(item);
    }

    public void setBoots(ItemStack item) {
        armor[0] = copy(item);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Stores any int, unlike Bukkit, which rejects slots outside 0 to 8 with an
        // IllegalArgumentException.
        heldItemSlot = slot;
    }
}
