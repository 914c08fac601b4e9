// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.event;

/** The base of every event; the console reads isCancelled() of the ones that can be cancelled. */
public abstract class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Bukkit has this only on Cancellable events.
     */
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
