// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
    private static int lastId;
    public final int id = ++lastId;
    private final EntityType type;
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public String customName;
    private Entity passenger;
    private boolean removed;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location.clone();
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Moves even with a passenger or once removed, where Bukkit returns false.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        Bukkit.getServer().print(this + " teleports to " + to);
        return true;
    }

    public void remove() {
        removed = true;
        Bukkit.getServer().print(this + " is removed");
    }

    public boolean isDead() {
        return removed;
    }

    public boolean setPassenger(Entity passenger) {
        this.passenger = passenger;
        return true;
    }

    public Entity getPassenger() {
        return passenger;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setCustomName(String name) {
        customName = name;
        Bukkit.getServer().print(this + " is named " + name);
    }

    /**
     * Stores nothing, where Bukkit keeps the visibility flag.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    @Override
    public String toString() {
        return type + " #" + id;
    }
}
