// Bukkit API stand-in.
package org.bukkit.attribute;

import java.util.*;

/**
 * Holds modifiers only, with no base or computed value as in Bukkit.
 */
public class AttributeInstance {

    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeModifier getModifier(UUID uniqueId) { return modifiers.get(uniqueId); }
    public Collection<AttributeModifier> getModifiers() { return List.copyOf(modifiers.values()); }
    public void removeModifier(AttributeModifier modifier) { modifiers.remove(modifier.getUniqueId()); }

    public void addModifier(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.getUniqueId(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied");
    }
}
