/*
 * Keeps pet names in pet_name, keyed by FancyPlayer, and applies them to the entity held in
 * FancyPlayer.pet. spawnPet removes any previous pet first, so each player has at most one.
 * setName either renames the living pet or says the name waits for the next spawn. onMove pulls
 * pets that fall behind back to their owner.
 */
package fancy.partly.version2.pets;

import fancy.partly.version2.FancyPlayer;
import fancy.partly.version2.PartlyFancy;
import fancy.partly.version2.util.Tests;

import java.util.HashMap;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Spawns and names pets; the pet itself is kept on its FancyPlayer.
 */
public class FancyPet implements Listener {

    /**
     * Keys compare by identity, since FancyPlayer keeps Object's equals, so a name is found only
     * through the same instance.
     */
    public static HashMap<FancyPlayer, String> pet_name = new HashMap<FancyPlayer, String>();

    public static void spawnPet(FancyPlayer player, EntityType type) {
        player.turnOffPet(false);
        player.pet = player.player.getWorld().spawnEntity(player.player.getLocation(), type);
        // With no stored name the pet keeps its default name, with none shown.
        if (pet_name.containsKey(player)) {
            player.pet.setCustomName(pet_name.get(player));
            player.pet.setCustomNameVisible(true);
        }
    }

    /**
     * Reads the name from pet_name, so callers store it there before calling.
     */
    public static void setName(FancyPlayer player) {
        if (player.hasPet()) {
            player.pet.setCustomName(pet_name.get(player));
            player.pet.setCustomNameVisible(true);
            player.sendMessage(PartlyFancy.prefix + "§bYour pet is now named " + pet_name.get(player) + "§b!");
        } else {
            player.sendMessage(PartlyFancy.prefix + "§bYour next pet will be named " + pet_name.get(player) + "§b!");
        }
    }

    // A pet more than 3 blocks behind is brought to its owner.
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        for (FancyPlayer fplayer : Tests.fancyplayers) {
            // Matches the mover by name. The distance is measured to the destination: a move of
            // 1.5 blocks leaves the pet, while 19.5 blocks away teleports it.
            if (fplayer.player.getName().equals(event.getPlayer().getName()) && fplayer.hasPet() && fplayer.pet.getLocation().distance(event.getTo()) > 3) {
                fplayer.pet.teleport(event.getTo());
            }
        }
    }
}
