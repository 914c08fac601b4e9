// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Arrow extends Projectile {

    public Arrow(Location location, ProjectileSource shooter) {
        super(EntityType.ARROW, location, shooter);
    }
}
