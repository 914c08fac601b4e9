// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.entity;

public enum EntityType {
    ARROW, CREEPER, SKELETON, SPIDER, ZOMBIE, ENDERMAN, WITCH, PIG, SHEEP, COW, CHICKEN, WOLF, OCELOT, HORSE, VILLAGER
}
