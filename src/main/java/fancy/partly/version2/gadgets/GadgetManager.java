package fancy.partly.version2.gadgets;

import fancy.partly.version2.PartlyFancy;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class GadgetManager {

    public static HashMap<Player, Gadget> usingGadget = new HashMap<Player, Gadget>();

    /**
     * onDisable passes true while it loops over usingGadget, so the entry is kept then.
     */
    public static void turnOff(Player player, boolean disabling) {
        Gadget gadget = usingGadget.get(player);
        if (gadget == null) return;
        gadget.turnOff(player);
        if (!disabling) usingGadget.remove(player);
        player.sendMessage(PartlyFancy.prefix + "§bYour gadget has been turned off!");
    }
}
