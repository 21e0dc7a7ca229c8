// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

/**
 * Unlike Bukkit's, this event cannot be cancelled.
 */
public record InventoryClickEvent(HumanEntity whoClicked) {

    public HumanEntity getWhoClicked() { return whoClicked; }
}
