// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    public final List<Entity> entities = new ArrayList<>();
    private final Spigot spigot = new Spigot();

    public Entity spawnEntity(Location location, EntityType type) {
        return add(new Entity(type, location));
    }

    /** Puts an entity made by the host into the world. */
    public <T extends Entity> T add(T entity) {
        entities.add(entity);
        Bukkit.getServer().print("spawned " + entity + " at " + entity.location);
        return entity;
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {

        /**
         * Only prints the effect and place. Count, offsets and speed are ignored.
         */
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            Bukkit.getServer().print("particle " + effect + " at " + location);
        }
    }
}
