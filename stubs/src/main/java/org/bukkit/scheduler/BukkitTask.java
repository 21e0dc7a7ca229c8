// Bukkit API stand-in.
package org.bukkit.scheduler;

public class BukkitTask {

    Runnable step;
    boolean cancelled;

    /**
     * This only sets the flag, whereas Bukkit's cancel stops the task in its scheduler.
     */
    public void cancel() { cancelled = true; }
}
