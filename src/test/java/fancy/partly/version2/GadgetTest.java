/*
 * Drives the plugin with console lines (join, click, hold, shoot, use, tick) and checks the
 * gadgets. It covers the ender bow teleport, the permission and slot checks before a gadget is
 * handed out, pig flight and landing, and turning a gadget off. After slot 33 is clicked, slots 10
 * and 11 hand out the bow and the pig, and 49 turns the gadget off.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.Test;

/** The Ender Bow, the Flying Pig and Turn Off Gadget. */
public class GadgetTest extends HostTest {

    /**
     * Lines sent to the test player print with the player's name in brackets before the plugin
     * prefix.
     */
    private static final String PREFIX = "[Alice] §9[§bPartlyFancy§9] ";

    @Test
    public void enderBowTeleportsToTheArrow() {
        // The player is placed facing yaw 45 so the test can check that the teleport keeps it.
        run("join Alice op", "move Alice 0.5 64 0.5 45 10", "chat Alice /fancy inv", "click Alice 33", "click Alice 10");
        PlayerInventory inventory = player("Alice").getInventory();
        assertEquals(Material.BOW, inventory.getItem(4).getType());
        assertEquals("§bEnder Arrow", inventory.getItem(5).getItemMeta().getDisplayName());
        // The arrow lands at 10, 64, 10; the player's z must become 10 and the yaw stay 45.
        List<String> out = run("hold Alice 4", "shoot Alice 10 64 10");
        assertTrue(out.contains("Alice hears ENDERMAN_TELEPORT"));
        assertEquals(10, player("Alice").getLocation().getZ(), 0.01);
        assertEquals(45, player("Alice").getLocation().getYaw(), 0.01);
        // Entity 0 is the arrow, which the hit handler removes.
        assertTrue(host.server.world.entities.get(0).isDead());
    }

    @Test
    public void gadgetNeedsFreeSlotsAndItsNode() {
        run("join Alice fancy.user.*", "chat Alice /fancy inv", "click Alice 33");
        // User nodes lack the gadget node. The admin then passes that check but is stopped first
        // by an item in slot 5, then by one in slot 4.
        assertTrue(run("click Alice 10").contains(PREFIX + "§cYou do not have permission to use this gadget."));
        run("join Ann fancy.admin.*", "chat Ann /fancy inv", "click Ann 33");
        player("Ann").getInventory().setItem(5, new ItemStack(Material.STICK, 1));
        assertTrue(run("click Ann 10").contains("[Ann] §9[§bPartlyFancy§9] §cThis particular gadget requires an additional free slot to the right of the gadget slot. Please clear this slot."));
        player("Ann").getInventory().setItem(4, new ItemStack(Material.STICK, 1));
        assertTrue(run("click Ann 11").contains("[Ann] §9[§bPartlyFancy§9] §cYou have an item in your gadgets slot. Please remove this item to continue."));
    }

    @Test
    public void flyingPigFliesWhereTheRiderLooksAndLands() {
        run("join Alice op", "chat Alice /fancy inv", "click Alice 33", "click Alice 11", "hold Alice 4", "use Alice");
        Entity pig = host.server.world.entities.get(0);
        assertEquals(player("Alice"), pig.getPassenger());
        run("tick 20");
        // At 0.5 per tick for 20 ticks, z goes from 0.5 at the join spot to 10.5, and the rider
        // moves with the pig.
        assertEquals(10.5, pig.getLocation().getZ(), 0.01);
        assertEquals(10.5, player("Alice").getLocation().getZ(), 0.01);
        run("use Alice");
        // A second use while airborne lands the pig and removes it.
        assertTrue(pig.isDead());
    }

    @Test
    public void turnOffGadgetEmptiesSlotsAndSlotsAreLocked() {
        run("join Alice op", "chat Alice /fancy inv", "click Alice 33", "click Alice 10");
        List<String> locked = run("click Alice inv 4");
        // Clicking the gadget's own inventory slot is cancelled, which shows up as the last
        // printed line.
        assertEquals("cancelled", locked.get(locked.size() - 1));
        List<String> off = run("chat Alice /fancy inv", "click Alice 33", "click Alice 49");
        assertTrue(off.contains(PREFIX + "§bYour gadget has been turned off!"));
        // Turning off empties both slots the bow used.
        assertNull(player("Alice").getInventory().getItem(4));
        assertNull(player("Alice").getInventory().getItem(5));
    }
}
