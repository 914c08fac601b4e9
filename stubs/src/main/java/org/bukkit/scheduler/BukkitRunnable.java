// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return task;
    }

    public int getTaskId() {
        // Unscheduled, this throws NullPointerException here; Bukkit throws IllegalStateException.
        return task.getTaskId();
    }

    public void cancel() {
        Bukkit.getScheduler().cancelTask(getTaskId());
    }
}
