// Bukkit API stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.attribute.*;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

    private final List<Map.Entry<Attribute, AttributeModifier>> modifiers = new ArrayList<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    private String displayName;
    private List<String> lore;

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    /**
     * Keeps the given list itself; Bukkit copies it.
     */
    public void setLore(List<String> lore) { this.lore = lore; }
    /**
     * No duplicate check, unlike Bukkit.
     */
    public void addAttributeModifier(Attribute attribute, AttributeModifier modifier) { modifiers.add(Map.entry(attribute, modifier)); }
    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

    @Override
    public String toString() { return "name=" + displayName + " lore=" + lore + " modifiers=" + modifiers + " flags=" + flags; }
}
