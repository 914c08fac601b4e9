// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

    /** The wool data value, which is the order above. */
    public byte getData() {
        return (byte) ordinal();
    }
}
