// Bukkit API stand-in.
package org.bukkit.scheduler;

import java.util.*;
import java.util.function.Consumer;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<BukkitTask> tasks = new ArrayList<>();

    /**
     * Gives back no task, unlike Bukkit, so the caller cannot cancel it.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) { schedule(t -> { t.cancel(); task.run(); }, delay, 0); }
    public void runTaskTimer(Plugin plugin, Consumer<BukkitTask> task, long delay, long period) { schedule(task, delay, period); }
    public List<BukkitTask> getPendingTasks() { return List.copyOf(tasks); }

    private void schedule(Consumer<BukkitTask> body, long delay, long period) {
        BukkitTask task = new BukkitTask();
        long[] wait = {delay};
        // The step runs every tick, counting down to the task's next run.
        task.step = () -> {
            if (--wait[0] > 0) return;
            wait[0] = period;
            body.accept(task);
        };
        tasks.add(task);
    }

    public void tick() {
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.cancelled) task.step.run();
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
