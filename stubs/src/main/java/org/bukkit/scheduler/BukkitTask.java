// Stand-in for the Spigot 1.8.8 API (see README.md): only what the plugin and the console call.
package org.bukkit.scheduler;

public class BukkitTask {
    private final int taskId;
    final Runnable task;
    final long period;
    long wait;

    BukkitTask(int taskId, Runnable task, long delay, long period) {
        this.taskId = taskId;
        this.task = task;
        this.wait = delay;
        this.period = period;
    }

    public int getTaskId() {
        return taskId;
    }
}
