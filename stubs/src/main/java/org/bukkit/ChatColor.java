// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    DARK_GREEN, GREEN, GRAY, RED;

    @Override
    public String toString() { return "§" + "2a7c".charAt(ordinal()); }
}
