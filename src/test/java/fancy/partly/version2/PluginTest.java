/*
 * Covers the plugin's life cycle and commands. It checks that the config is written and replaced
 * when its version differs, that permission nodes are registered and that help is filtered by
 * rank. It also covers argument usage errors, the nether star in hotbar slot 8, quitting, the
 * FireworkBuilder dependency and cleanup on disable. Each test gets a fresh server from HostTest,
 * except configOfAnotherVersionIsReplaced, which starts a second one on its own folder.
 */
package fancy.partly.version2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fancy.partly.version2.util.Tests;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

import standin.Host;

/** Start, commands, the menu star, quit, Firework Builder, stop. */
public class PluginTest extends HostTest {

    /**
     * The bare plugin prefix; printed lines add a bracketed target before it.
     */
    private static final String PREFIX = "§9[§bPartlyFancy§9] ";

    @Test
    public void enableCreatesConfigAndRegisters() throws Exception {
        // Printed while the @Before start enables the plugin.
        assertTrue(printed().contains("[console] " + PREFIX + "§bEnabled version 2.0!"));
        String config = new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/PartlyFancy/config.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(config.contains("version: '2.0'"));
        for (String node : new String[] {"fancy.admin.*", "fancy.user.*", "fancy.inv.wardrobe", "fancy.gadget.enderbow", "fancy.gadget.flyingpig"}) {
            // Each node is registered on enable and reported as added.
            assertTrue(node, printed().contains("permission " + node + " added"));
        }
    }

    @Test
    public void configOfAnotherVersionIsReplaced() throws Exception {
        // A second server folder holding a config for version 1.0 with fancyitem false.
        File data = new File(folder.newFolder("old"), "plugins/PartlyFancy");
        data.mkdirs();
        Files.write(new File(data, "config.yml").toPath(), "version: '1.0'\nfancyitem: false\n".getBytes(StandardCharsets.UTF_8));
        // Going up two parent folders gives the server root that holds plugins/PartlyFancy.
        host = new Host(data.getParentFile().getParentFile());
        host.start();
        assertTrue(printed().contains("[console] " + PREFIX + "§bUpdating config to PartlyFancy version 2.0!"));
        run("join Alice op");
        // After the replacement the star is handed out on join, so the old fancyitem value no
        // longer applies.
        assertEquals(Material.NETHER_STAR, player("Alice").getInventory().getItem(8).getType());
    }

    @Test
    public void helpByRank() {
        // Ops see the admin line, users get only user help and a player without nodes is refused.
        List<String> admin = run("join Ann op", "chat Ann /fancy");
        assertTrue(admin.contains("[Ann] §6Admin commands will appear in this color!"));
        List<String> user = run("join Uli fancy.user.*", "chat Uli /fancy");
        assertTrue(user.contains("[Uli] §9/fancy inv§f -§b Open the inventory to select your cosmetics."));
        assertFalse(user.contains("[Uli] §6Admin commands will appear in this color!"));
        List<String> none = run("join Nat", "chat Nat /fancy");
        assertTrue(none.get(none.size() - 1).contains("§cYou do not have permission to use this plugin."));
    }

    @Test
    public void invOpensForUsersAndArgumentsAnswerUsage() {
        assertTrue(run("join Uli fancy.user.*", "chat Uli /fancy inv").contains("Uli opens menu 'Effect Selection'"));
        List<String> denied = run("join Nat", "chat Nat /fancy inv");
        assertTrue(denied.contains("[Nat] " + PREFIX + "§cYou do not have permission to use this."));
        assertFalse(denied.contains("Nat opens menu 'Effect Selection'"));
        // Extra arguments answer with usage. A user's stopall fails the permission check before
        // the argument count, the admin gets its usage, and an unknown subcommand shows help.
        List<String> usage = run("chat Uli /fancy inv x", "chat Uli /fancy stop x", "chat Uli /fancy stopall x", "join Ann op", "chat Ann /fancy stopall x", "chat Ann /fancy what");
        assertTrue(usage.contains("[Uli] " + PREFIX + "§cCorrect Usage: /fancy inv"));
        assertTrue(usage.contains("[Uli] " + PREFIX + "§cCorrect Usage: /fancy stop"));
        assertTrue(usage.contains("[Uli] " + PREFIX + "§cYou do not have permission to use this."));
        assertTrue(usage.contains("[Ann] " + PREFIX + "§cCorrect Usage: /fancy stopall"));
        assertTrue(usage.contains("[Ann] §6Admin commands will appear in this color!"));
    }

    @Test
    public void menuStarOpensMenuAndStays() {
        run("join Nat");
        assertNull(player("Nat").getInventory().getItem(8));
        // A player without nodes gets no star, and using an empty hand is allowed.
        assertEquals(Arrays.asList("allowed"), run("use Nat"));
        // Using the star runs /fancy inv, and dropping it is cancelled, so it stays in slot 8.
        List<String> out = run("join Uli fancy.user.*", "hold Uli 8", "use Uli", "drop Uli");
        assertTrue(out.contains("Uli issued server command: /fancy inv"));
        assertTrue(out.contains("Uli opens menu 'Effect Selection'"));
        assertEquals("cancelled", out.get(out.size() - 1));
        assertEquals(Material.NETHER_STAR, player("Uli").getInventory().getItem(8).getType());
    }

    @Test
    public void quitTurnsEverythingOff() {
        // Sets up a double rotation, a wolf pet, the pig gadget and a helmet from page 2 before
        // quitting.
        run("join Alice op", "chat Alice /fancy inv", "click Alice 10", "click Alice 10",
                "chat Alice /fancy inv", "click Alice 29", "click Alice 22",
                "chat Alice /fancy inv", "click Alice 33", "click Alice 11",
                "chat Alice /fancy inv", "click Alice 48", "click Alice 33", "click Alice 13");
        assertNotNull(player("Alice").getInventory().getHelmet());
        // Kept before quitting so the inventory can still be checked afterwards.
        Player alice = player("Alice");
        List<String> out = run("quit Alice", "tick 5");
        // Quitting cancels every task and leaves Tests.tasks empty.
        assertTrue(Tests.tasks.isEmpty());
        assertTrue(out.contains("[Alice] " + PREFIX + "§bYour gadget has been turned off!"));
        // The last line reports an entity removed.
        assertTrue(out.get(out.size() - 1).endsWith(" is removed"));
        assertNull(alice.getInventory().getHelmet());
        // The helmet and the gadget slot are emptied.
        assertNull(alice.getInventory().getItem(4));
        assertTrue(particles(out, "HEART").isEmpty());
    }

    @Test
    public void fireworkBuilderNeedsThePlugin() {
        List<String> out = run("join Alice op", "chat Alice /fancy inv", "click Alice 31");
        assertTrue(out.contains("[Alice] " + PREFIX + "§cThis feature requires the plugin FireworkBuilder which is not installed on this server."));
        // Enabling a plugin named FireworkBuilder afterwards makes the same click work, so the
        // dependency is checked on each click.
        host.enable(new JavaPlugin() { }, new PluginDescriptionFile(new ByteArrayInputStream("name: FireworkBuilder\nversion: '1'\nmain: x\n".getBytes(StandardCharsets.UTF_8))));
        assertTrue(run("click Alice 31").contains("Alice issued server command: /createfw"));
    }

    @Test
    public void disableRemovesGadgetsAndPets() {
        // Leaves a wolf pet and an airborne pig to be cleaned up on disable.
        run("join Alice op", "chat Alice /fancy inv", "click Alice 29", "click Alice 22",
                "chat Alice /fancy inv", "click Alice 33", "click Alice 11", "hold Alice 4", "use Alice");
        host.stop();
        List<String> log = printed();
        // Entity 0 is the wolf and 1 the pig; both are removed, and the disable message is printed
        // last.
        assertTrue(log.contains("PIG #" + host.server.world.entities.get(1).id + " is removed"));
        assertTrue(log.contains("WOLF #" + host.server.world.entities.get(0).id + " is removed"));
        assertEquals("[console] " + PREFIX + "§bDisabled version 2.0!", log.get(log.size() - 1));
    }
}
