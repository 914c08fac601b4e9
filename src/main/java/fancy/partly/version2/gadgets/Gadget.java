package fancy.partly.version2.gadgets;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Gadget {

    public abstract String getPerm();

    // A new stack on every call, so a caller may change it.
    public abstract ItemStack getGUIItem();

    // Takes back the items the gadget gave and removes what it spawned.
    public abstract void turnOff(Player player);
}
