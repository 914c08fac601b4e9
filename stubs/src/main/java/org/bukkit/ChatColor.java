// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit;

public final class ChatColor {

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)§[0-9A-FK-OR]", "");
    }
}
