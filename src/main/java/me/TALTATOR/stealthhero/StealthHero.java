/*
 * Entry point of the plugin. On enable it registers one StealthListener, which holds all
 * per-player ability state. The command gives the calling player a pair of boots built by
 * StealthSlides.create().
 */
package me.TALTATOR.stealthhero;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StealthHero extends JavaPlugin {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new StealthListener(), this);
        getLogger().info("StealthHero abilitato!");
    }

    @Override
    public void onDisable() {
        getLogger().info("StealthHero disabilitato!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The item goes into a player inventory, so console and command-block senders are refused.
        if (!(sender instanceof Player p)) {
            sender.sendMessage("Questo comando può essere usato solo da un player.");
            return true;
        }

        // Only "give stealthslides" passes, with both words compared ignoring case, so "GIVE
        // StealthSlides" also works.
        if (args.length != 2) {
            p.sendMessage("§cUso corretto: /stealthhero give stealthslides");
            return true;
        }

        if (!args[0].equalsIgnoreCase("give")) {
            p.sendMessage("§cUso corretto: /stealthhero give stealthslides");
            return true;
        }

        if (!args[1].equalsIgnoreCase("stealthslides")) {
            p.sendMessage("§cOggetto non riconosciuto.");
            return true;
        }

        p.getInventory().addItem(StealthSlides.create());
        p.sendMessage("§aHai ricevuto gli §2Stealth Slides§a!");
        // Every branch returns true, so the server never prints the registered usage text and
        // errors reach the sender only through the messages above.
        return true;
    }
}
