/*
 * Listens for projectile hits. When the shooter is a player whose active gadget in
 * GadgetManager.usingGadget is an EnderBow, it moves that player to the arrow's landing spot,
 * keeping their view, removes the arrow and plays the teleport sound. turnOff empties both hotbar
 * slots the gadget fills.
 */
package fancy.partly.version2.gadgets.gadgets;

import fancy.partly.version2.PartlyFancy;
import fancy.partly.version2.gadgets.Gadget;
import fancy.partly.version2.gadgets.GadgetManager;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Teleports its user to where their arrow lands. The bow sits in hotbar slot 4, the arrow in 5.
 */
public class EnderBow extends Gadget implements Listener {

    public String getPerm() {
        return "fancy.gadget.enderbow";
    }

    public ItemStack getGUIItem() {
        return PartlyFancy.createItem(Material.BOW, "Ender Bow", "§7Go where your arrow lands!");
    }

    public void turnOff(Player player) {
        player.getInventory().setItem(4, null);
        player.getInventory().setItem(5, null);
    }

    @EventHandler
    public void onHit(ProjectileHitEvent event) {
        // Returns early for non-arrow projectiles and for arrows shot by non-players, so the cast
        // below cannot fail.
        if (!(event.getEntity() instanceof Arrow) || !(event.getEntity().getShooter() instanceof Player)) return;
        Player player = (Player) event.getEntity().getShooter();
        // Checks the registered gadget, not this listener, so any arrow from a player with this
        // gadget active counts, whichever bow fired it.
        if (!(GadgetManager.usingGadget.get(player) instanceof EnderBow)) return;
        Location landed = event.getEntity().getLocation();
        // Yaw and pitch come from the player's current location, so the view does not change on
        // arrival.
        player.teleport(new Location(landed.getWorld(), landed.getX(), landed.getY(), landed.getZ(), player.getLocation().getYaw(), player.getLocation().getPitch()));
        // The arrow is removed so it is not left where it landed.
        event.getEntity().remove();
        player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
    }
}
