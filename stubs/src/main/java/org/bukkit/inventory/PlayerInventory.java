// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class PlayerInventory {

    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack boots;

    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            int free = Arrays.asList(slots).indexOf(null);
            if (free >= 0) slots[free] = item;
        }
    }

    /**
     * Slot 0 is always the main hand; Bukkit uses the held slot.
     */
    public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR) : slots[0]; }
    public void setItemInMainHand(ItemStack item) { slots[0] = item; }
    public ItemStack getBoots() { return boots; }
    // An empty slot holds no item, not air.
    public void setBoots(ItemStack boots) { this.boots = boots == null || boots.getType() == Material.AIR ? null : boots; }
}
