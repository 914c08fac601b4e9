// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    /** Ids stay unique across the servers of one test run. */
    private static int lastId;
    public final List<BukkitTask> tasks = new ArrayList<>();

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // The plugin is ignored; Bukkit refuses tasks from a disabled plugin.
        BukkitTask scheduled = new BukkitTask(++lastId, task, delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    public void cancelTask(int taskId) {
        tasks.removeIf(task -> task.getTaskId() == taskId);
    }

    /** Runs the tasks that are due this tick. */
    public void tick() {
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && --task.wait <= 0) {
                task.wait = task.period;
                task.task.run();
            }
        }
    }
}
