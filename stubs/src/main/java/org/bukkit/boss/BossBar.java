// Bukkit API stand-in.
package org.bukkit.boss;

import java.util.*;

import org.bukkit.entity.Player;

public class BossBar {

    private final List<Player> players = new ArrayList<>();
    private String title;
    private BarColor color;
    private double progress = 1.0;

    /**
     * The style is ignored here.
     */
    public BossBar(String title, BarColor color, BarStyle style) {
        setTitle(title);
        setColor(color);
    }

    public void setTitle(String title) { this.title = title; }
    public void setColor(BarColor color) { this.color = color; }
    /**
     * No 0.0 to 1.0 check, unlike Bukkit, which throws outside it.
     */
    public void setProgress(double progress) { this.progress = progress; }

    public void addPlayer(Player player) {
        players.add(player);
        player.getBossBars().add(this);
    }

    public void removeAll() {
        players.forEach(player -> player.getBossBars().remove(this));
        players.clear();
    }

    @Override
    public String toString() { return title + " " + color + " " + progress; }
}
