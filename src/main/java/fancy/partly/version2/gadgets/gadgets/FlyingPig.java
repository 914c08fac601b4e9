/*
 * Its listener sees right-clicks with an item whose display name matches the gadget's GUI item. It
 * passes them to the FlyingPig instance registered for that player in usingGadget, which need not
 * be the listener instance. toggle either spawns a pig carrying the player and starts a per-tick
 * task that steers it, or lands the pig already flying. The task cancels itself once the pig is
 * dead or the rider has left, clearing pig only when it still refers to that same entity.
 */
package fancy.partly.version2.gadgets.gadgets;

import fancy.partly.version2.PartlyFancy;
import fancy.partly.version2.gadgets.Gadget;
import fancy.partly.version2.gadgets.GadgetManager;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Right-clicking the saddle (hotbar slot 4) puts its user on a pig that flies where they look;
 * right-clicking again lands it. The pig is kept on the gadget in GadgetManager.usingGadget.
 */
public class FlyingPig extends Gadget implements Listener {

    /**
     * Null while grounded; set for the length of one flight and read by toggle, land and the
     * steering task.
     */
    private Entity pig;

    public String getPerm() {
        return "fancy.gadget.flyingpig";
    }

    public ItemStack getGUIItem() {
        return PartlyFancy.createItem(Material.SADDLE, "Flying Pig", "§7Ride a pig that flies where you look!");
    }

    public void turnOff(Player player) {
        player.getInventory().setItem(4, null);
        // Landing removes the pig entity as well as emptying the slot.
        land();
    }

    private void land() {
        if (pig != null) {
            pig.remove();
            pig = null;
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        ItemStack hand = player.getItemInHand();
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // Matches on the display name only. The hasItemMeta check comes first so items without
        // meta never reach the name comparison.
        if (!hand.hasItemMeta() || !getGUIItem().getItemMeta().getDisplayName().equals(hand.getItemMeta().getDisplayName())) return;
        if (!(GadgetManager.usingGadget.get(player) instanceof FlyingPig)) return;
        // Cancelled so the right-click does nothing beyond the toggle.
        event.setCancelled(true);
        ((FlyingPig) GadgetManager.usingGadget.get(player)).toggle(player);
    }

    private void toggle(final Player player) {
        // A second toggle during a flight only lands it and starts nothing new.
        if (pig != null) {
            land();
            return;
        }
        final Entity flying = player.getWorld().spawnEntity(player.getLocation(), EntityType.PIG);
        flying.setPassenger(player);
        pig = flying;
        // Every tick the pig flies along the rider's look; it goes once landed or left.
        new BukkitRunnable() {

            @Override
            public void run() {
                // A ride that ended some other way, by dismount or death, also ends the task. The
                // identity check keeps a task from an older pig from removing a newer one.
                if (flying.isDead() || flying.getPassenger() != player) {
                    if (pig == flying) land();
                    cancel();
                } else {
                    // The velocity is reset every tick to half a block per tick along the look;
                    // facing +z for 20 ticks moves the pig 10 blocks.
                    flying.setVelocity(player.getLocation().getDirection().multiply(0.5));
                }
            }
        }.runTaskTimer(PartlyFancy.instance, 0, 1);
    }
}
