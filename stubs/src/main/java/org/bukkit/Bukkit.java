// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.boss.*;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server = new Server();

    public static Server getServer() { return server; }
    /**
     * Replaces a server already set, where Bukkit throws instead.
     */
    public static void setServer(Server server) { Bukkit.server = server; }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title, color, style); }
}
