// Bukkit API stand-in.
package org.bukkit.attribute;

public enum Attribute { GENERIC_ARMOR, GENERIC_MOVEMENT_SPEED }
