// Stand-in for a Minecraft server: loads a plug-in jar and plays console lines as players.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {

    private final Map<String, Player> online = new HashMap<>();
    // Players who quit keep their data, as on a server.
    private final Map<String, Player> saved = new HashMap<>();
    private final String pluginYml;
    private final JavaPlugin plugin;

    public StandInServer(String jar) throws Exception {
        Bukkit.setServer(new Server());
        ClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, getClass().getClassLoader());
        pluginYml = new String(loader.getResourceAsStream("plugin.yml").readAllBytes());
        plugin = (JavaPlugin) loader.loadClass(pluginYml.replaceAll("(?s).*main: *(\\S+).*", "$1")).getConstructor().newInstance();
        // Only onEnable runs; a server calls onLoad first.
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        var server = new StandInServer(args[0]);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        }).start();
        // 20 ticks a second, one console line at most a tick.
        String line;
        while (!(line = lines.isEmpty() ? "" : lines.take().trim()).equals("stop")) {
            Bukkit.getScheduler().tick();
            if (!line.isEmpty()) server.handle(line);
            Thread.sleep(50);
        }
        server.plugin.onDisable();
        System.exit(0);
    }

    public void handle(String line) {
        String[] w = (line.startsWith("/") ? "console " + line : line).split("\\s+");
        boolean typed = w.length > 1 && w[1].startsWith("/");
        if (w[0].equals("join") && w.length > 1) online.put(w[1], saved.computeIfAbsent(w[1], Player::new));
        Player player = (w[0].equals("status") ? saved : online).get(w[typed ? 0 : w.length - 1]);
        CommandSender sender = line.startsWith("/") ? message -> System.out.println("[console] " + message) : player;
        if (sender == null) {
            System.out.println("Unknown: " + line);
            return;
        }
        if (typed) {
            String command = w[1].substring(1);
            // Under commands:, each is a key indented by two spaces.
            if (pluginYml.contains("\n  " + command + ":")) {
                // The result is ignored, so a false return sends no usage text, as Bukkit would.
                plugin.onCommand(sender, new Command(command), command, Arrays.copyOfRange(w, 2, w.length));
            } else {
                sender.sendMessage("Unknown command. Type \"/help\" for help.");
            }
            return;
        }
        var events = Bukkit.getServer().getPluginManager();
        var inventory = player.getInventory();
        switch (w[0]) {
            case "join" -> events.callEvent(new PlayerJoinEvent(player));
            case "sneak" -> player.setSneaking(!player.isSneaking());
            case "wear" -> {
                events.callEvent(new InventoryClickEvent(player));
                var held = inventory.getItemInMainHand();
                inventory.setItemInMainHand(inventory.getBoots());
                inventory.setBoots(held);
            }
            case "swap" -> {
                var swap = new PlayerSwapHandItemsEvent(player);
                events.callEvent(swap);
                System.out.println(swap.isCancelled() ? "swap cancelled" : "swap goes ahead");
            }
            case "status" -> System.out.println("held: " + inventory.getItemInMainHand() + "\nboots: " + inventory.getBoots()
                    + "\neffects: " + player.getActivePotionEffects()
                    + "\nspeed modifiers: " + player.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getModifiers()
                    + "\nboss bars: " + player.getBossBars());
            case "quit" -> {
                events.callEvent(new PlayerQuitEvent(player));
                online.values().remove(player);
            }
            default -> System.out.println("Unknown: " + line);
        }
    }
}
