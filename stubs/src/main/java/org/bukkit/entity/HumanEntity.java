// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

import org.bukkit.Location;

public abstract class HumanEntity extends Entity {

    protected HumanEntity(Location location) {
        // The type is null, not PLAYER as in Bukkit.
        super(null, location);
    }
}
