// Bukkit API stand-in.
package org.bukkit.attribute;

import java.util.UUID;

public record AttributeModifier(UUID uniqueId, String name, double amount, Operation operation) {

    public UUID getUniqueId() { return uniqueId; }

    /**
     * Bukkit also has MULTIPLY_SCALAR_1, which this stub lacks.
     */
    public enum Operation { ADD_NUMBER, ADD_SCALAR }
}
