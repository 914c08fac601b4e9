/*
 * Starts the plugin, clicks through the effect menus and reads the printed particle lines to check
 * each shape. tick N runs N scheduler ticks, and each particle line gives one position, so counts
 * equal ticks times particles per tick. Positions are checked against FancyPlayer's geometry
 * around the join spot 0.5, 64, 0.5: the rotation ring, opposite double effects and wings behind
 * the back. It also checks that stop and stopall end the drawing.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

/** Menu navigation, the effects, /fancy stop and /fancy stopall. */
public class ParticleTest extends HostTest {

    /**
     * The message from turnOffParticle, which the slot-49 button also sends.
     */
    private static final String OFF = "§9[§bPartlyFancy§9] §bYour particles have been turned off!";

    @Test
    public void navigation() {
        run("join Alice op", "chat Alice /fancy inv");
        // Slot 48 toggles between the two effect pages.
        assertTrue(run("click Alice 48").contains("Alice opens menu 'Effect Selection 2'"));
        assertTrue(run("click Alice 48").contains("Alice opens menu 'Effect Selection'"));
        assertTrue(run("click Alice 49").contains("[Alice] " + OFF));
        ItemStack enchanted = new ItemStack(Material.STICK, 1);
        enchanted.addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 1);
        player("Alice").getInventory().setItem(9, enchanted);
        // An enchanted stick in the player's own inventory is not taken for a menu item, so the
        // click goes through.
        assertTrue(run("click Alice inv 9").contains("allowed"));
        assertTrue(run("click Alice 50").contains("Alice closes menu"));
        // Slot 50 closes the menu and clears the player's menu field.
        assertNull(player("Alice").menu);
    }

    @Test
    public void singleEffectCirclesTheHeadFollowsAndIsReplaced() {
        List<String> menu = run("join Alice op", "chat Alice /fancy inv", "click Alice 10");
        assertTrue(menu.contains("Alice opens menu 'Rotation Effect'"));
        int effects = 0;
        for (int slot = 10; slot <= 34; slot++) {
            if (player("Alice").menu.getItem(slot) != null) effects++;
        }
        // 21 filled slots, one for each ParticleEffect constant.
        assertEquals(21, effects);
        List<double[]> hearts = particles(run("click Alice 10", "tick 20"), "HEART");
        // One particle per tick for a single effect. Each sits at 66, which is 64 plus 2, and 0.8
        // from the centre.
        assertEquals(20, hearts.size());
        for (double[] p : hearts) {
            assertEquals(66, p[1], 0.01);
            assertEquals(0.8, Math.hypot(p[0] - 0.5, p[2] - 0.5), 0.02);
        }
        for (double[] p : particles(run("move Alice 10 64 10", "tick 5"), "HEART")) {
            // After the move the ring is centred on the new spot.
            assertEquals(0.8, Math.hypot(p[0] - 10, p[2] - 10), 0.02);
        }
        List<String> replaced = run("chat Alice /fancy inv", "click Alice 14", "click Alice 16", "tick 5");
        // Picking another shape and effect replaces the heart task: there are no hearts, five
        // flames in five ticks, and the first at foot height.
        assertTrue(particles(replaced, "HEART").isEmpty());
        assertEquals(5, particles(replaced, "FLAME").size());
        assertEquals(64, particles(replaced, "FLAME").get(0)[1], 0.01);
    }

    @Test
    public void doubleEffectDrawsBothOpposite() {
        // On page 2, slot 10 opens the double rotation menu; the next click picks the first effect
        // and slot 16 the second.
        List<String> out = run("join Alice op", "chat Alice /fancy inv", "click Alice 48", "click Alice 10", "click Alice 10");
        assertTrue(out.contains("Alice opens menu 'Double Rotation 2 Effect'"));
        out = run("click Alice 16", "tick 10");
        List<double[]> hearts = particles(out, "HEART");
        List<double[]> flames = particles(out, "FLAME");
        assertEquals(10, hearts.size());
        assertEquals(10, flames.size());
        // Opposite points sum to twice the centre, so 0.5 + 0.5 gives 1 in x and z.
        assertEquals(1.0, hearts.get(3)[0] + flames.get(3)[0], 0.02);
        assertEquals(1.0, hearts.get(3)[2] + flames.get(3)[2], 0.02);
    }

    @Test
    public void wingsAreDrawnBehindTheBack() {
        run("join Alice op", "move Alice 0.5 64 0.5 90 0", "chat Alice /fancy inv", "click Alice 48", "click Alice 29");
        List<double[]> wings = particles(run("click Alice 10", "tick 1"), "HEART");
        // One tick gives 8 outline points × 2 sides.
        assertEquals(16, wings.size());
        int left = 0;
        for (double[] p : wings) {
            // Facing -x (yaw 90): behind is +x, the wings spread along z.
            assertTrue(p[0] > 0.5);
            if (p[2] < 0.5) left++;
        }
        // Mirroring puts exactly half the points on each side of the centre line.
        assertEquals(8, left);
    }

    @Test
    public void stopEndsTheDrawing() {
        run("join Alice op", "chat Alice /fancy inv", "click Alice 12", "click Alice 10", "tick 2");
        List<String> out = run("chat Alice /fancy stop", "tick 5");
        assertTrue(out.contains("[Alice] " + OFF));
        // After stop, five ticks print no hearts.
        assertTrue(particles(out, "HEART").isEmpty());
    }

    @Test
    public void stopAllIsForAdmins() {
        run("join Bob fancy.user.*", "chat Bob /fancy inv", "click Bob 16", "click Bob 10");
        List<String> denied = run("chat Bob /fancy stopall", "tick 1");
        assertTrue(denied.contains("[Bob] §9[§bPartlyFancy§9] §cYou do not have permission to use this."));
        // A denied stopall leaves the user's effect running; six hearts in one tick match the
        // tornado's six rings.
        assertEquals(6, particles(denied, "HEART").size());
        List<String> out = run("join Alice op", "chat Alice /fancy stopall", "tick 5");
        assertTrue(out.contains("[Alice] §9[§bPartlyFancy§9] §bYou have turned off everyone's particles!"));
        // An admin's stopall also ends the other player's task.
        assertTrue(particles(out, "HEART").isEmpty());
    }
}
