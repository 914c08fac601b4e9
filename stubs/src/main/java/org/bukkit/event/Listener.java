// Stand-in for the Spigot 1.8.8 API (see shared/STANDIN.md): only what the plugin and the console call.
package org.bukkit.event;

public interface Listener {
}
