// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit;

/**
 * Holds only a name here, not Bukkit's RGB values.
 */
public final class Color {
    public static final Color AQUA = new Color("AQUA"), BLACK = new Color("BLACK"), BLUE = new Color("BLUE"),
            FUCHSIA = new Color("FUCHSIA"), GRAY = new Color("GRAY"), GREEN = new Color("GREEN"), LIME = new Color("LIME"),
            MAROON = new Color("MAROON"), ORANGE = new Color("ORANGE"), PURPLE = new Color("PURPLE"), RED = new Color("RED"),
            SILVER = new Color("SILVER"), TEAL = new Color("TEAL"), WHITE = new Color("WHITE"), YELLOW = new Color("YELLOW");

    private final String name;

    private Color(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
