/*
 * Turns clicks in the plugin's chest menus into actions: choosing effects, two-step double
 * effects, gadgets, pets, wardrobe armor and leather dyeing. onClick first resolves the clicking
 * player to a FancyPlayer. It then matches the open inventory's title exactly and the clicked
 * item's display name by substring, so the first matching branch in each chain wins. Most branches
 * cancel the click so the menu item cannot be taken, then reopen another menu through
 * InventoryHandler, act on the FancyPlayer, or edit the player's inventory. Double effects span
 * two menus and share Tests.first_effect and Tests.second_effect, while takeOffArmor separately
 * pins fancy armor in armor slots.
 */
package fancy.partly.version2;

import fancy.partly.version2.gadgets.GadgetManager;
import fancy.partly.version2.gadgets.gadgets.EnderBow;
import fancy.partly.version2.gadgets.gadgets.FlyingPig;
import fancy.partly.version2.pets.FancyPet;
import fancy.partly.version2.util.ParticleEffect;
import fancy.partly.version2.util.Tests;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

/**
 * Both handlers receive every InventoryClickEvent. Neither one ever sets the event back to
 * uncancelled, so whichever runs first does not change whether a click ends cancelled.
 */
public class InventoryEvents implements Listener {

    /**
     * Handles every inventory click, including clicks in the player's own lower inventory.
     * Everything past the FancyPlayer lookup only runs when the clicked slot holds an item with a
     * display name.
     */
    @EventHandler
    public void onClick(InventoryClickEvent event) {

        // getWhoClicked returns a HumanEntity. The cast assumes the clicker is a Player; any other
        // HumanEntity would throw ClassCastException here.
        Player player = ((Player) event.getWhoClicked());
        // getInventory is the top inventory of the open view, so its title identifies the open
        // menu even when the click lands in the lower inventory. Because only this title and the
        // item name are checked, the branches below also react to named items the player clicks in
        // their own inventory while a menu is open.
        Inventory inv = event.getInventory();
        // Null for an empty slot; the guard below filters that out before any meta is read.
        ItemStack item = event.getCurrentItem();

        // Resolved by name so the FancyPlayer already tracked in Tests.fancyplayers is reused
        // across clicks. Several branches use it as the key of shared maps.
        FancyPlayer fplayer = null;

        // Linear scan comparing player names, with no break. If two entries shared a name, the
        // last one in the list would win.
        for (FancyPlayer fancyPlayer : Tests.fancyplayers) {
            if (fancyPlayer.player.getName().equals(player.getName())) fplayer = fancyPlayer;
        }

        // Fallback for a player not in the list: a fresh wrapper around the Player. This method
        // itself does not add it to Tests.fancyplayers.
        if (fplayer == null) fplayer = new FancyPlayer(player);

        // Clicks on empty slots skip everything, so no menu below cancels them.
        if (item != null) {
            // Both checks are needed before getDisplayName can be read. Unnamed items skip all
            // menu handling, including the gadget slot lock further down.
            if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
                // Main menu. The names are tested in the order written, so a button whose name
                // contains both "Close" and "Rotation" closes. Titles use equals, so any extra
                // text or colour code in a title stops the match.
                if (inv.getName().equals("Effect Selection")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        // Cancel first so the clicked button stays in the menu and never reaches
                        // the cursor; fplayer.close then runs with the click already blocked.
                        event.setCancelled(true);
                        fplayer.close();
                        // Player.playSound is heard only by this player, at their own location,
                        // with volume 1 and pitch 1.
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        // Delegates to fplayer.turnOffParticle. This branch neither closes nor
                        // reopens the menu, and LEVEL_UP confirms the action.
                        fplayer.turnOffParticle();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Rotation")) {

                        event.setCancelled(true);
                        // Opens the effect list for "Rotation". Clicks in that list are handled by
                        // the "Rotation Effect" title branch below.
                        InventoryHandler.openEffectInventory("Rotation", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Next")) {

                        event.setCancelled(true);
                        // Pages forward to the second main menu, which is handled under "Effect
                        // Selection 2". Unlike the other buttons, this one plays no sound.
                        InventoryHandler.openMainInventory2(player, true);

                    } else if (item.getItemMeta().getDisplayName().contains("Spiral")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Spiral", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Tornado")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Tornado", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Trail")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Trail", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Firework")) {

                        event.setCancelled(true);

                        // The null test comes first so isEnabled is never called on a missing
                        // plugin. Both conditions must hold for the command to run; otherwise the
                        // player only gets the message.
                        if (PartlyFancy.getFireworkBuilder() != null && PartlyFancy.getFireworkBuilder().isEnabled()) {

                            // Runs the createfw command as the player, so the player's own
                            // permissions for that command apply.
                            Bukkit.dispatchCommand(player, "createfw");
                            player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                        } else player.sendMessage(PartlyFancy.prefix + "§cThis feature requires the plugin FireworkBuilder which is not installed on this server.");

                    } else if (item.getItemMeta().getDisplayName().contains("Gadgets")) {

                        event.setCancelled(true);
                        // Clicks in the gadget menu are handled by the "Gadgets" title branch
                        // further down.
                        InventoryHandler.openGadgets(fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Pets")) {

                        event.setCancelled(true);
                        // Clicks in the pet menu are handled by the "Pets" title branch further
                        // down.
                        InventoryHandler.openPets(fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);
                    }
                }

                // Second page of the main menu. "Back" is tested before the "Double ..." names and
                // "Wings". So a button carrying "Back" returns to the first page unless its name
                // also contains "Close" or "Turn Off".
                if (inv.getName().equals("Effect Selection 2")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        // Returns to the first page of the main menu, and plays no sound.
                        InventoryHandler.openMainInventory(player, true);

                    } else if (item.getItemMeta().getDisplayName().contains("Double Rotation")) {

                        event.setCancelled(true);
                        // Opens the first of two effect menus for a double effect. The pick made
                        // there is stored, and then a second menu opens; see the "Double Rotation
                        // Effect" branch below.
                        InventoryHandler.openEffectInventory("Double Rotation", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Double Spiral")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Spiral", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Double Tornado")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Tornado", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Double Trail")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Trail", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Wings")) {

                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Wings", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.CHEST_OPEN, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Wardrobe")) {

                        // The permission is checked at click time, and both outcomes cancel the
                        // click. Without the permission, the menu is closed before
                        // Permissions.accessDenied reports to the player.
                        if (Permissions.WARDOBE.hasPerm(player)) {

                            event.setCancelled(true);    
                            // Wardrobe clicks are handled by the "Wardrobe" title branch further
                            // down.
                            InventoryHandler.openWardrobe(player, true);

                        } else {

                            event.setCancelled(true);
                            fplayer.close();
                            Permissions.accessDenied(player);
                        }
                    }
                }

                // Effect list for a single spiral. The Rotation, Tornado and Trail lists follow
                // the same order: Close, Turn Off, Back, then any item Tests.hasEffectFromItem
                // recognises applies that effect. Every other named item is cancelled, so nothing
                // can be taken from the list.
                if (inv.getName().equals("Spiral Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        // Here Turn Off plays no sound and leaves the list open.
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        // Back leads to the first main menu, which is where this list is opened
                        // from.
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        // getEffectFromItem is only called after hasEffectFromItem accepted the
                        // same item, so the lookup has a match.
                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        // false marks a single effect, so the second-effect argument is null. The
                        // double-effect handlers pass true together with both stored effects.
                        fplayer.spiral(effect, false, null);
                        // Cancelled before fplayer.close runs, so the clicked icon is not picked
                        // up as the menu ends.
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Same flow as the spiral list, applying the pick through fplayer.rotation.
                if (inv.getName().equals("Rotation Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        fplayer.rotation(effect, false, null);
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Same flow as the spiral list, applying the pick through fplayer.tornado.
                if (inv.getName().equals("Tornado Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        fplayer.tornado(effect, false, null);
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Same flow as the spiral list, applying the pick through fplayer.trail.
                if (inv.getName().equals("Trail Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        fplayer.trail(effect, false, null);
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // First step of a double rotation. The chosen effect is stored in
                // Tests.first_effect under this FancyPlayer, and the second menu opens instead of
                // applying anything. Back returns to page two, where the double effects are
                // listed.
                if (inv.getName().equals("Double Rotation Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        // put replaces any earlier first pick for this FancyPlayer. Example: pick
                        // effect A, go Back, reopen and pick effect B; first_effect then holds B.
                        Tests.first_effect.put(fplayer, effect);
                        event.setCancelled(true);
                        // Opens "Double Rotation 2", which is handled by the "Double Rotation 2
                        // Effect" branch. That branch reads the value stored just above.
                        InventoryHandler.openEffectInventory("Double Rotation 2", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // First step of a double spiral; it works like the double rotation step, storing
                // into the same first_effect map.
                if (inv.getName().equals("Double Spiral Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.first_effect.put(fplayer, effect);
                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Spiral 2", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // First step of a double trail; it works like the double rotation step, storing
                // into the same first_effect map.
                if (inv.getName().equals("Double Trail Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.first_effect.put(fplayer, effect);
                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Trail 2", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Wings list: a single pick applied through fplayer.helix, which takes only the
                // effect. This branch plays no sound on success.
                if (inv.getName().equals("Wings Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        fplayer.helix(effect);
                        event.setCancelled(true);
                        fplayer.close();

                    } else event.setCancelled(true);
                }

                // First step of a double tornado; it works like the double rotation step, storing
                // into the same first_effect map.
                if (inv.getName().equals("Double Tornado Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.first_effect.put(fplayer, effect);
                        event.setCancelled(true);
                        InventoryHandler.openEffectInventory("Double Tornado 2", fplayer.player, true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Second step of the double rotation. The new pick goes into Tests.second_effect,
                // then both maps are read back and passed to fplayer.rotation with the double flag
                // set to true.
                if (inv.getName().equals("Double Rotation 2 Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        // The put must come before the get below, so that the third argument is
                        // this click's effect.
                        Tests.second_effect.put(fplayer, effect);
                        // The first argument is whatever the first menu stored for this
                        // FancyPlayer key. All four double effects share first_effect, so a pick
                        // left by an earlier double spiral, trail or tornado is read here. If
                        // nothing was ever stored, the value is null.
                        fplayer.rotation(Tests.first_effect.get(fplayer), true, Tests.second_effect.get(fplayer));
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Second step of the double spiral: it stores the pick in second_effect, then
                // calls fplayer.spiral with both stored effects.
                if (inv.getName().equals("Double Spiral 2 Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.second_effect.put(fplayer, effect);
                        fplayer.spiral(Tests.first_effect.get(fplayer), true, Tests.second_effect.get(fplayer));
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Second step of the double trail: it stores the pick in second_effect, then calls
                // fplayer.trail with both stored effects.
                if (inv.getName().equals("Double Trail 2 Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.second_effect.put(fplayer, effect);
                        fplayer.trail(Tests.first_effect.get(fplayer), true, Tests.second_effect.get(fplayer));
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                // Second step of the double tornado: it stores the pick in second_effect, then
                // calls fplayer.tornado with both stored effects.
                if (inv.getName().equals("Double Tornado 2 Effect")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasEffectFromItem(item)) {

                        ParticleEffect effect = Tests.getEffectFromItem(item);

                        Tests.second_effect.put(fplayer, effect);
                        fplayer.tornado(Tests.first_effect.get(fplayer), true, Tests.second_effect.get(fplayer));
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else event.setCancelled(true);
                }

                if (inv.getName().equals("Gadgets")) {

                    // Cancelled up front, so every named item in this menu is locked whichever
                    // branch runs. The later setCancelled calls in this block keep the same
                    // result.
                    event.setCancelled(true);
                    // Read once and reused. The buttons below are matched with contains, while the
                    // gadgets are matched with equals.
                    String displayName = item.getItemMeta().getDisplayName();

                    if (displayName.contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    }

                    else if (displayName.contains("Turn Off Gadget")) {

                        event.setCancelled(true);
                        // The false flag is passed through to GadgetManager.turnOff, and this
                        // branch leaves the menu open.
                        GadgetManager.turnOff(player, false);

                    }

                    else if (displayName.contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    }

                    else if (displayName.equals(new EnderBow().getGUIItem().getItemMeta().getDisplayName())) {

                        // The branch condition above built a temporary EnderBow only to compare
                        // its GUI item name for exact equality. This instance provides the item,
                        // and another new instance is the one stored in usingGadget.
                        EnderBow enderBow = new EnderBow();

                        // A permission check, then two free-slot checks, each with its own
                        // message. The inventory changes only when all three pass.
                        if (Permissions.G_ENDERBOW.hasPerm(player)) {

                            PlayerInventory playerInv = player.getInventory();

                            // Slot 4 of the player inventory is in the hotbar (indexes 0 to 8) and
                            // serves as the gadget slot. Any item there, even a single one, blocks
                            // equipping.
                            if (playerInv.getItem(4) == null) {

                                // The bow also needs slot 5 for its arrow.
                                if (playerInv.getItem(5) == null) {

                                    ItemStack gadgetItem = enderBow.getGUIItem();
                                    // A single named arrow is enough. With Infinity added below, a
                                    // bow needs an arrow present but does not use it up.
                                    ItemStack arrow = new ItemStack(Material.ARROW, 1);
                                    ItemMeta arrowMeta = arrow.getItemMeta();
                                    arrowMeta.setDisplayName("§bEnder Arrow");
                                    arrow.setItemMeta(arrowMeta);

                                    // addEnchantment, unlike the unsafe variant, checks that the
                                    // enchantment fits the item and that the level is in range;
                                    // Infinity 1 on a bow passes both checks.
                                    gadgetItem.addEnchantment(Enchantment.ARROW_INFINITE, 1);

                                    playerInv.setItem(4, gadgetItem);
                                    playerInv.setItem(5, arrow);

                                    // Marks the player as holding an EnderBow. The slot lock below
                                    // reads this map to decide which hotbar slots to protect.
                                    GadgetManager.usingGadget.put(player, new EnderBow());
                                    player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);

                                    // Closing the inventory ends the selection once the items are
                                    // in place.
                                    player.closeInventory();

                                } else player.sendMessage(PartlyFancy.prefix + "§cThis particular gadget requires an additional free slot to the right of the gadget slot. Please clear this slot.");

                            } else player.sendMessage(PartlyFancy.prefix + "§cYou have an item in your gadgets slot. Please remove this item to continue.");

                        } else player.sendMessage(PartlyFancy.prefix + "§cYou do not have permission to use this gadget.");
                    }

                    else if (displayName.equals(new FlyingPig().getGUIItem().getItemMeta().getDisplayName())) {

                        // Same matching scheme as the EnderBow. The pig needs only the gadget
                        // slot, so there is a single slot check.
                        FlyingPig flyingPig = new FlyingPig();

                        if (Permissions.G_FLYPIG.hasPerm(player)) {

                            PlayerInventory playerInv = player.getInventory();

                            if (playerInv.getItem(4) == null) {

                                ItemStack gadgetItem = flyingPig.getGUIItem();
                                playerInv.setItem(4, gadgetItem);

                                GadgetManager.usingGadget.put(player, new FlyingPig());
                                player.playSound(player.getLocation(), Sound.CHICKEN_EGG_POP, 1, 1);

                                player.closeInventory();

                            } else player.sendMessage(PartlyFancy.prefix + "§cYou have an item in your gadgets slot. Please remove this item to continue.");

                        } else player.sendMessage(PartlyFancy.prefix + "§cYou do not have permission to use this gadget.");
                    }
                }

                // Slot lock for players with an active gadget, applied in any open view, but only
                // when the clicked item has a display name. event.getSlot is an index within the
                // clicked inventory, so the QUICKBAR slot-type test limits the lock to the
                // player's hotbar.
                if (GadgetManager.usingGadget.containsKey(player)) {

                    // Slot 4 is locked whatever gadget is active.
                    if (event.getSlot() == 4 && event.getSlotType() == InventoryType.SlotType.QUICKBAR) event.setCancelled(true);

                    // Slot 5 is locked only while the active gadget is an EnderBow, matching the
                    // arrow slot it fills.
                    if (event.getSlot() == 5 && event.getSlotType() == InventoryType.SlotType.QUICKBAR && GadgetManager.usingGadget.get(player) instanceof EnderBow) event.setCancelled(true);
                }

                // Pet menu. Turn Off calls turnOffPet(true), and an item that
                // Tests.hasEntityFromItem recognises spawns that pet type. Named items that match
                // no branch are not cancelled in this block.
                if (inv.getName().equals("Pets")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffPet(true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory(fplayer.player, true);

                    } else if (Tests.hasEntityFromItem(item)) {

                        // As in the effect lists, getTypeFromItem runs only after the has-check
                        // accepted the same item.
                        EntityType petType = Tests.getTypeFromItem(item);

                        // The spawn happens before close, and spawnPet receives the FancyPlayer
                        // rather than the raw Player.
                        FancyPet.spawnPet(fplayer, petType);
                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                    }
                }

                // Wardrobe. Every named-item click is cancelled first, so the pieces shown can be
                // worn through the branches below without being taken as items. The branches are
                // tested as Close, Turn Off, Back, Take Off, Enchant, and then any fancy armor
                // piece.
                if (inv.getName().equals("Wardrobe")) {

                    event.setCancelled(true);

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);
                    }

                    else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);

                        // Removes only the pieces that Tests.isFancyArmor accepts and leaves
                        // ordinary armor worn. Each emptied slot receives a one-item AIR stack.
                        if (Tests.isFancyArmor(player.getInventory().getHelmet())) player.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
                        if (Tests.isFancyArmor(player.getInventory().getChestplate())) player.getInventory().setChestplate(new ItemStack(Material.AIR, 1));
                        if (Tests.isFancyArmor(player.getInventory().getLeggings())) player.getInventory().setLeggings(new ItemStack(Material.AIR, 1));
                        if (Tests.isFancyArmor(player.getInventory().getBoots())) player.getInventory().setBoots(new ItemStack(Material.AIR, 1));

                        // Pushes the inventory to the client so the emptied armor slots show at
                        // once.
                        player.updateInventory();
                        player.sendMessage(PartlyFancy.prefix + "§bYou have taken off all your clothes!");
                    }

                    else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        // Back leads to page two of the main menu, where the Wardrobe button is.
                        InventoryHandler.openMainInventory2(fplayer.player, true);
                    }

                    else if (item.getItemMeta().getDisplayName().contains("Take Off Helmet")) {

                        // The sound plays before the checks, so it also plays when an error
                        // message follows. Each Take Off branch returns early, with its own
                        // message, when the slot is empty or holds non-fancy armor.
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        // The null test runs first, so isFancyArmor is never given a missing
                        // helmet.
                        if (player.getInventory().getHelmet() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a helmet!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getHelmet())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a fancy helmet!");
                            return;
                        }

                        // Reached only when a fancy helmet is worn. Other slots are untouched,
                        // unlike Turn Off above.
                        player.getInventory().setHelmet(new ItemStack(Material.AIR, 1));
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have taken off your fancy helmet!");

                    } else if (item.getItemMeta().getDisplayName().contains("Take Off Shirt")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        // Same two guards as the helmet: an empty slot first, then the fancy-armor
                        // test.
                        if (player.getInventory().getChestplate() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a shirt!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getChestplate())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a fancy shirt!");
                            return;
                        }

                        // Clears only the chestplate slot.
                        player.getInventory().setChestplate(new ItemStack(Material.AIR, 1));
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have taken off your fancy shirt!");

                    } else if (item.getItemMeta().getDisplayName().contains("Take Off Leggings")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getLeggings() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any leggings!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getLeggings())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any fancy leggings!");
                            return;
                        }

                        // Clears only the leggings slot.
                        player.getInventory().setLeggings(new ItemStack(Material.AIR, 1));
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have taken off your fancy leggings!");

                    } else if (item.getItemMeta().getDisplayName().contains("Take Off Boots")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getBoots() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any boots!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getBoots())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any fancy boots!");
                            return;
                        }

                        // Clears only the boots slot.
                        player.getInventory().setBoots(new ItemStack(Material.AIR, 1));
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have taken off your fancy boots!");

                    } else if (item.getItemMeta().getDisplayName().contains("Enchant Helmet")) {

                        // The Enchant buttons toggle. If the piece already has LOOT_BONUS_BLOCKS,
                        // it is removed and the method returns; otherwise it is added. Example:
                        // the first click adds level 10, the second removes it, the third adds it
                        // again.
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getHelmet() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a helmet!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getHelmet())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a fancy helmet!");
                            return;
                        }

                        // Only LOOT_BONUS_BLOCKS is tested, so other enchantments on the piece do
                        // not affect the toggle.
                        if (player.getInventory().getHelmet().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {

                            player.sendMessage(PartlyFancy.prefix + "§cYou have removed the enchants off your helmet!");
                            player.getInventory().getHelmet().removeEnchantment(Enchantment.LOOT_BONUS_BLOCKS);
                            return;
                        }

                        // addUnsafeEnchantment skips Bukkit's checks for item fit and maximum
                        // level. That is what allows this level 10 on armor, which the plain
                        // addEnchantment would reject.
                        player.getInventory().getHelmet().addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 10);
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have enchanted your fancy helmet!");

                    } else if (item.getItemMeta().getDisplayName().contains("Enchant Shirt")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getChestplate() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a shirt!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getChestplate())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing a fancy shirt!");
                            return;
                        }

                        if (player.getInventory().getChestplate().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {

                            player.sendMessage(PartlyFancy.prefix + "§cYou have removed the enchants off your shirt!");
                            player.getInventory().getChestplate().removeEnchantment(Enchantment.LOOT_BONUS_BLOCKS);
                            return;
                        }

                        // The same toggle as the helmet, on the chestplate.
                        player.getInventory().getChestplate().addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 10);
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have enchanted your fancy shirt!");

                    } else if (item.getItemMeta().getDisplayName().contains("Enchant Leggings")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getLeggings() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any leggings!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getLeggings())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any fancy leggings!");
                            return;
                        }

                        if (player.getInventory().getLeggings().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {

                            player.sendMessage(PartlyFancy.prefix + "§cYou have removed the enchants off your leggings!");
                            player.getInventory().getLeggings().removeEnchantment(Enchantment.LOOT_BONUS_BLOCKS);
                            return;
                        }

                        // The same toggle as the helmet, on the leggings.
                        player.getInventory().getLeggings().addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 10);
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have enchanted your fancy leggings!");

                    } else if (item.getItemMeta().getDisplayName().contains("Enchant Boots")) {

                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);

                        if (player.getInventory().getBoots() == null) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any boots!");
                            return;
                        }

                        if (!Tests.isFancyArmor(player.getInventory().getBoots())) {

                            fplayer.sendMessage(PartlyFancy.prefix + "§cYou are not wearing any fancy boots!");
                            return;
                        }

                        if (player.getInventory().getBoots().containsEnchantment(Enchantment.LOOT_BONUS_BLOCKS)) {

                            player.sendMessage(PartlyFancy.prefix + "§cYou have removed the enchants off your boots!");
                            player.getInventory().getBoots().removeEnchantment(Enchantment.LOOT_BONUS_BLOCKS);
                            return;
                        }

                        // The same toggle as the helmet, on the boots.
                        player.getInventory().getBoots().addUnsafeEnchantment(Enchantment.LOOT_BONUS_BLOCKS, 10);
                        fplayer.sendMessage(PartlyFancy.prefix + "§bYou have enchanted your fancy boots!");

                    } else if (Tests.isFancyArmor(item)) {

                        // Fancy pieces whose names lack "Leather" are worn at once. Leather pieces
                        // open the colour menu for that piece instead. The name decides the slot,
                        // tested in the order Helmet, Shirt, Leggings, Boots.
                        if (!item.getItemMeta().getDisplayName().contains("Leather")) {

                            if (item.getItemMeta().getDisplayName().contains("Helmet")) {

                                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                                // The clicked stack is passed to setHelmet. Because the click was
                                // cancelled at the top of this block, the click itself does not
                                // empty the wardrobe slot.
                                player.getInventory().setHelmet(item);
                                player.sendMessage(PartlyFancy.prefix + "You have put on a fancy helmet!");

                            } else if (item.getItemMeta().getDisplayName().contains("Shirt")) {

                                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                                // "Shirt" in the name maps to the chestplate slot.
                                player.getInventory().setChestplate(item);
                                player.sendMessage(PartlyFancy.prefix + "You have put on a fancy shirt!");

                            } else if (item.getItemMeta().getDisplayName().contains("Leggings")) {

                                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                                player.getInventory().setLeggings(item);
                                player.sendMessage(PartlyFancy.prefix + "You have put on some fancy leggings!");

                            } else if (item.getItemMeta().getDisplayName().contains("Boots")) {

                                player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                                player.getInventory().setBoots(item);
                                player.sendMessage(PartlyFancy.prefix + "You have put on some fancy boots!");
                            }

                        } else {

                            // Each colour menu is handled by the matching "... Color" title branch
                            // below.
                            if (item.getItemMeta().getDisplayName().contains("Helmet")) InventoryHandler.openColorInventory("Helmet", player, true);

                            else if (item.getItemMeta().getDisplayName().contains("Shirt")) InventoryHandler.openColorInventory("Shirt", player, true);

                            else if (item.getItemMeta().getDisplayName().contains("Leggings")) InventoryHandler.openColorInventory("Leggings", player, true);

                            else if (item.getItemMeta().getDisplayName().contains("Boots")) InventoryHandler.openColorInventory("Boots", player, true);
                        }
                    }
                }

                // Colour menus, chained with else-if because only one title can match. A dye
                // recognised by Tests.hasDyeFromItem rebuilds the item at slot 40 of this menu in
                // the chosen colour. A fancy armor item clicked here is put on.
                if (inv.getName().equals("Helmet Color")) {

                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasDyeFromItem(item)) {

                        event.setCancelled(true);

                        // getDyeFromItem runs only after hasDyeFromItem accepted the item.
                        Color color = Tests.getDyeFromItem(item);

                        // Each dye click overwrites slot 40, so only the last chosen colour
                        // remains there. Example: click dye A and then dye B; slot 40 ends up
                        // holding one leather helmet dyed with B's colour.
                        inv.setItem(40, createDyedArmor(Material.LEATHER_HELMET, "§bFancy Leather Helmet", color));

                    } else if (Tests.isFancyArmor(item)) {

                        event.setCancelled(true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                        // Equips the clicked stack as the helmet. This branch does not close the
                        // menu, so further colours can still be picked.
                        player.getInventory().setHelmet(item);
                        player.sendMessage(PartlyFancy.prefix + "You have put on some fancy helmet!");
                    }

                } else if (inv.getName().equals("Shirt Color")) {

                    // Same flow as the helmet menu, writing a dyed LEATHER_CHESTPLATE to slot 40
                    // and equipping through setChestplate.
                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasDyeFromItem(item)) {

                        event.setCancelled(true);

                        Color color = Tests.getDyeFromItem(item);

                        inv.setItem(40, createDyedArmor(Material.LEATHER_CHESTPLATE, "§bFancy Leather Shirt", color));

                    } else if (Tests.isFancyArmor(item)) {

                        event.setCancelled(true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                        player.getInventory().setChestplate(item);
                        player.sendMessage(PartlyFancy.prefix + "You have put on some fancy shirt!");
                    }

                } else if (inv.getName().equals("Leggings Color")) {

                    // Same flow as the helmet menu, writing dyed LEATHER_LEGGINGS to slot 40 and
                    // equipping through setLeggings.
                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasDyeFromItem(item)) {

                        event.setCancelled(true);

                        Color color = Tests.getDyeFromItem(item);

                        inv.setItem(40, createDyedArmor(Material.LEATHER_LEGGINGS, "§bFancy Leather Leggings", color));

                    } else if (Tests.isFancyArmor(item)) {

                        event.setCancelled(true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                        player.getInventory().setLeggings(item);
                        player.sendMessage(PartlyFancy.prefix + "You have put on some fancy leggings!");
                    }

                } else if (inv.getName().equals("Boots Color")) {

                    // Same flow as the helmet menu, writing dyed LEATHER_BOOTS to slot 40 and
                    // equipping through setBoots.
                    if (item.getItemMeta().getDisplayName().contains("Close")) {

                        event.setCancelled(true);
                        fplayer.close();
                        player.playSound(player.getLocation(), Sound.CHEST_CLOSE, 1, 1);

                    } else if (item.getItemMeta().getDisplayName().contains("Turn Off")) {

                        event.setCancelled(true);
                        fplayer.turnOffParticle();

                    } else if (item.getItemMeta().getDisplayName().contains("Back")) {

                        event.setCancelled(true);
                        InventoryHandler.openMainInventory2(fplayer.player, true);

                    } else if (Tests.hasDyeFromItem(item)) {

                        event.setCancelled(true);

                        Color color = Tests.getDyeFromItem(item);

                        inv.setItem(40, createDyedArmor(Material.LEATHER_BOOTS, "§bFancy Leather Boots", color));

                    } else if (Tests.isFancyArmor(item)) {

                        event.setCancelled(true);
                        player.playSound(player.getLocation(), Sound.LEVEL_UP, 1, 1);
                        player.getInventory().setBoots(item);
                        player.sendMessage(PartlyFancy.prefix + "You have put on some fancy boots!");
                    }
                }
            }
        }
    }

    /**
     * Second handler for the same event. Clicks on a player's armor slots that hold fancy armor
     * are cancelled whatever menu is open, so a click cannot pull a fancy piece out of its slot.
     */
    @EventHandler
    public void takeOffArmor(InventoryClickEvent event) {

        if (event.getSlotType() == InventoryType.SlotType.ARMOR) {

            // Ordinary armor passes untouched. getCurrentItem may be null for an empty slot, and
            // that value goes to isFancyArmor as it is.
            if (!Tests.isFancyArmor(event.getCurrentItem())) return;

            event.setCancelled(true);

            // Drops and shift-clicks end cancelled as well. The event is already cancelled at this
            // point, so these lines hold that result.
            if (event.getClick() == ClickType.DROP) event.setCancelled(true);

            if (event.isShiftClick()) event.setCancelled(true);
        }
    }

    /**
     * Builds a one-item leather armor stack with the given colour and display name. material must
     * be a leather armor type, because the meta is cast to LeatherArmorMeta; any other material
     * throws ClassCastException.
     */
    private static ItemStack createDyedArmor(Material material, String name, Color color) {

        ItemStack stack = new ItemStack(material, 1);
        LeatherArmorMeta meta = (LeatherArmorMeta) stack.getItemMeta();
        meta.setColor(color);
        meta.setDisplayName(name);
        // The meta is a copy until it is written back; without setItemMeta, the colour and name
        // would not reach the stack.
        stack.setItemMeta(meta);
        return stack;
    }
}
