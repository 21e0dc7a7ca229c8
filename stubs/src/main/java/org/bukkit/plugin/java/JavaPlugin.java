// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    // The one plug-in the server created.
    private static JavaPlugin created;

    /**
     * Bukkit throws unless its plug-in loader made this.
     */
    protected JavaPlugin() { created = this; }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) { return type.cast(created); }

    public Server getServer() { return Bukkit.getServer(); }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
