/*
 * Pets spawn at their owner, follow once more than 3 blocks behind, are replaced by the next
 * choice and are removed by Turn Off. Names set before or after spawning are applied. After slot
 * 29 opens the pet menu, slot 22 gives a wolf, 16 a pig and 49 turns the pet off.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.junit.Test;

/** Pets and their names. */
public class PetTest extends HostTest {

    @Test
    public void petSpawnsFollowsIsReplacedAndTurnedOff() {
        run("join Alice op", "chat Alice /fancy inv", "click Alice 29", "click Alice 22");
        Entity wolf = host.server.world.entities.get(0);
        assertEquals(EntityType.WOLF, wolf.getType());
        assertEquals(0.5, wolf.getLocation().getX(), 0.01);
        run("move Alice 2 64 0.5");
        // A move of 1.5 blocks is within 3, so the wolf stays put.
        assertEquals(0.5, wolf.getLocation().getX(), 0.01);
        run("move Alice 20 64 0");
        // 19.5 blocks away, so the wolf is teleported to the destination.
        assertEquals(20, wolf.getLocation().getX(), 0.01);
        run("chat Alice /fancy inv", "click Alice 29", "click Alice 16");
        // Spawning a second pet removes the first.
        assertTrue(wolf.isDead());
        Entity pig = host.server.world.entities.get(1);
        assertEquals(EntityType.PIG, pig.getType());
        List<String> off = run("chat Alice /fancy inv", "click Alice 29", "click Alice 49");
        assertTrue(pig.isDead());
        assertTrue(off.contains("[Alice] §9[§bPartlyFancy§9] §bYour pet has been removed!"));
    }

    @Test
    public void nameGoesToTheLivePetOrTheNextOne() {
        List<String> before = run("join Alice op", "chat Alice /fancy pets name &bRex");
        // The & in the command reaches the name as §.
        assertTrue(before.contains("[Alice] §9[§bPartlyFancy§9] §bYour next pet will be named §bRex§b!"));
        run("chat Alice /fancy inv", "click Alice 29", "click Alice 22");
        assertEquals("§bRex", host.server.world.entities.get(0).customName);
        run("chat Alice /fancy pets name &cMax");
        // Renaming with a live pet changes it at once.
        assertEquals("§cMax", host.server.world.entities.get(0).customName);
        List<String> wrong = run("chat Alice /fancy pets call Rex");
        // An unknown pets subcommand answers with the name usage line.
        assertTrue(wrong.contains("[Alice] §9/fancy pets name <name>§f -§b Set the name for your pet."));
    }
}
