/*
 * Builds brown leather boots with lore and a hidden -1 armor modifier. The listener recognises
 * them by display name only.
 */
package me.TALTATOR.stealthhero;

import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class StealthSlides {

    public static ItemStack create() {

        ItemStack item = new ItemStack(Material.LEATHER_BOOTS);
        LeatherArmorMeta meta = (LeatherArmorMeta) item.getItemMeta();
        // Without meta the boots come back plain, lacking the name the listener checks.
        if (meta == null) return item;

        // The DARK_GREEN prefix gives "§2Stealth Slides", the exact string the listener matches.
        meta.setDisplayName(ChatColor.DARK_GREEN + "Stealth Slides");
        meta.setLore(List.of(
                ChatColor.GRAY + "Stivali silenziosi per veri eroi",
                ChatColor.GREEN + "+30% Velocità",
                ChatColor.RED + "-1 Armatura"
        ));

        meta.setColor(Color.fromRGB(101,67,33));

        // Each call uses a random id, so every pair carries its own modifier. ADD_NUMBER takes a
        // flat 1 off armor.
        AttributeModifier armor =
                new AttributeModifier(
                        UUID.randomUUID(),
                        "stealth_armor_reduction",
                        -1.0,
                        AttributeModifier.Operation.ADD_NUMBER
                );

        meta.addAttributeModifier(Attribute.GENERIC_ARMOR, armor);
        // Hides the attribute tooltip, so only the lore lines describe the boots.
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        item.setItemMeta(meta);
        return item;
    }
}
