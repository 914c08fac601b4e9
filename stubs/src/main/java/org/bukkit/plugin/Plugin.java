// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.plugin;

public abstract class Plugin {
    /** Set by the host when it loads and enables the plugin. */
    public PluginDescriptionFile description;
    public boolean enabled;

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
