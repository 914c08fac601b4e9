/*
 * Drives the wardrobe through console lines passed to run and checks both the printed lines and
 * the player's armour slots. Every test joins a player and reaches the wardrobe by chatting /fancy
 * inv and clicking slot 48 then 33, so each later slot number refers to that menu. Messages are
 * matched with their colour codes intact.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

/** The wardrobe and its rules. */
public class WardrobeTest extends HostTest {

    /**
     * Rebuilds what the stub Player prints for sendMessage, the name in brackets and a space,
     * followed by the plugin's coloured tag; the test with Bob and Wes spells this out itself.
     */
    private static final String PREFIX = "[Alice] §9[§bPartlyFancy§9] ";

    private void openWardrobe() {
        // Alice joins as op, and the stub grants an op every node, so no permission check can
        // block the clicks.
        run("join Alice op", "chat Alice /fancy inv", "click Alice 48", "click Alice 33");
    }

    @Test
    public void wearDyeEnchantAndTakeOff() {
        openWardrobe();
        PlayerInventory inventory = player("Alice").getInventory();
        // Before anything is worn, slot 16 only answers with this error and changes nothing.
        assertTrue(run("click Alice 16").contains(PREFIX + "§cYou are not wearing a helmet!"));
        run("click Alice 13");
        assertEquals(Material.IRON_HELMET, inventory.getHelmet().getType());
        assertTrue(run("click Alice 10").contains(PREFIX + "§bYou have enchanted your fancy helmet!"));
        assertTrue(inventory.getHelmet().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS));
        // A second click on slot 10 takes the enchantment off again, so slot 10 toggles it.
        run("click Alice 10");
        assertFalse(inventory.getHelmet().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS));
        assertTrue(run("click Alice 20").contains("Alice opens menu 'Shirt Color'"));
        run("click Alice 15", "click Alice 40");
        // The stub ItemStack prints its type and then its meta, so one string checks the item, its
        // name and its dye.
        assertEquals("LEATHER_CHESTPLATE '§bFancy Leather Shirt' colour TEAL", inventory.getChestplate().toString());
        // Goes back to the wardrobe the same way openWardrobe does before slot 25 takes the shirt
        // off.
        run("click Alice 48", "click Alice 33", "click Alice 25");
        assertNull(inventory.getChestplate());
        // Boots put on directly are not fancy, so slot 43 refuses them and slot 49 leaves them on
        // while removing the helmet.
        inventory.setBoots(new ItemStack(Material.IRON_BOOTS, 1));
        assertTrue(run("click Alice 43").contains(PREFIX + "§cYou are not wearing any fancy boots!"));
        assertTrue(run("click Alice 49").contains(PREFIX + "§bYou have taken off all your clothes!"));
        assertNull(inventory.getHelmet());
        assertEquals(Material.IRON_BOOTS, inventory.getBoots().getType());
    }

    @Test
    public void wardrobeNeedsItsNode() {
        // Bob is not op, and the stub matches nodes as exact strings, so fancy.user.* grants
        // nothing but that literal node.
        List<String> out = run("join Bob fancy.user.*", "chat Bob /fancy inv", "click Bob 48", "click Bob 33");
        assertTrue(out.contains("[Bob] §9[§bPartlyFancy§9] §cYou do not have permission to use this."));
        assertFalse(out.contains("Bob opens menu 'Wardrobe'"));
        assertTrue(run("join Wes fancy.inv.wardrobe fancy.user.*", "chat Wes /fancy inv", "click Wes 48", "click Wes 33").contains("Wes opens menu 'Wardrobe'"));
    }

    @Test
    public void wornPiecesStayAndWearersAreKeptOutOfCreative() {
        openWardrobe();
        run("click Alice 15", "click Alice 50", "gamemode Alice CREATIVE");
        assertTrue(player("Alice").getInventory().getHelmet().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS));
        // Lowering food first lets the tick show the wardrobe restoring it to 20 while it also
        // forces survival mode.
        player("Alice").setFoodLevel(5);
        List<String> out = run("tick 20");
        assertEquals(GameMode.SURVIVAL, player("Alice").getGameMode());
        assertEquals(20, player("Alice").foodLevel);
        assertTrue(out.contains(PREFIX + "§cYou can not be in creative mode while using the wardrobe!"));
        // The last line a click or drop prints tells whether the event was cancelled.
        List<String> click = run("click Alice armor 3");
        assertEquals("cancelled", click.get(click.size() - 1));
        // A copy of the worn helmet is placed in slot 0 and held, so dropping it must be cancelled
        // as well.
        player("Alice").getInventory().setItem(0, player("Alice").getInventory().getHelmet());
        List<String> drop = run("hold Alice 0", "drop Alice");
        assertEquals("cancelled", drop.get(drop.size() - 1));
    }
}
