// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit;

public enum Sound {
    CHEST_CLOSE, CHEST_OPEN, CHICKEN_EGG_POP, ENDERMAN_TELEPORT, LEVEL_UP
}
