/*
 * Unit tests of the static item lookups in Tests, with no server started. Items named like menu
 * entries map to particle effects, colours, entity types and fancy armour. Unknown dyes fall back
 * to RED and unknown entities to COW, and items without a display name match nothing, even when
 * enchanted.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fancy.partly.version2.util.ParticleEffect;
import fancy.partly.version2.util.Tests;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** The rules that turn menu items into effects, pets, colours and fancy armour. */
public class ItemLookupTest {

    private static ItemStack item(String name) {
        // Every lookup item is a stick; only its display name varies.
        return InventoryHandler.createItem(Material.STICK, name, true);
    }

    @Test
    public void effectNamesWithSpacesMatch() {
        assertEquals(ParticleEffect.FIREWORKS_SPARK, Tests.getEffectFromItem(item("Fireworks Spark")));
        assertEquals(ParticleEffect.VILLAGER_ANGRY, Tests.getEffectFromItem(item("Villager Angry")));
        // Menu buttons such as Close are not effects, and neither is a stick with no name.
        assertFalse(Tests.hasEffectFromItem(item("Close")));
        assertFalse(Tests.hasEffectFromItem(new ItemStack(Material.STICK, 1)));
    }

    @Test
    public void dyesMapToColoursAndUnknownFallsBackToRed() {
        assertTrue(Tests.hasDyeFromItem(item("Light Blue")));
        // Light Blue gives TEAL, so the colour is not a colour of the same name.
        assertEquals(Color.TEAL, Tests.getDyeFromItem(item("Light Blue")));
        assertEquals(Color.FUCHSIA, Tests.getDyeFromItem(item("Magenta")));
        assertEquals(Color.MAROON, Tests.getDyeFromItem(item("Brown")));
        assertFalse(Tests.hasDyeFromItem(item("Fancy Leather Shirt")));
        // get on a non-dye returns RED rather than failing, so only hasDyeFromItem tells the two
        // cases apart.
        assertEquals(Color.RED, Tests.getDyeFromItem(item("Back")));
    }

    @Test
    public void petNamesAndTheCowFallback() {
        assertEquals(EntityType.OCELOT, Tests.getTypeFromItem(item("Ocelot")));
        assertFalse(Tests.hasEntityFromItem(item("Turn Off")));
        // The entity lookup falls back the same way, to COW.
        assertEquals(EntityType.COW, Tests.getTypeFromItem(item("Turn Off")));
    }

    @Test
    public void itemsWithoutANameMatchNothing() {
        ItemStack enchanted = new ItemStack(Material.STICK, 1);
        // An enchantment without a display name does not make a menu item.
        enchanted.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 1);
        assertFalse(Tests.hasEffectFromItem(enchanted));
        assertFalse(Tests.hasEntityFromItem(enchanted));
        assertFalse(Tests.hasDyeFromItem(enchanted));
    }

    @Test
    public void fancyArmourIsKnownByName() {
        assertTrue(Tests.isFancyArmor(item("Fancy Gold Boots")));
        // The name must carry the Fancy prefix, and a null item gives false instead of throwing.
        assertFalse(Tests.isFancyArmor(item("Gold Boots")));
        assertFalse(Tests.isFancyArmor(new ItemStack(Material.GOLD_BOOTS, 1)));
        assertFalse(Tests.isFancyArmor(null));
    }
}
