// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.attribute.*;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.*;

public class Player implements HumanEntity, CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final List<BossBar> bossBars = new ArrayList<>();
    private boolean sneaking;

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return uniqueId; }
    public PlayerInventory getInventory() { return inventory; }
    public boolean isSneaking() { return sneaking; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
    /**
     * Effects never tick down or expire here, unlike on a server, so they stay until removed.
     */
    public void addPotionEffect(PotionEffect effect) { effects.put(effect.type(), effect); }
    public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return List.copyOf(effects.values()); }
    public AttributeInstance getAttribute(Attribute attribute) { return attributes.computeIfAbsent(attribute, a -> new AttributeInstance()); }
    public List<BossBar> getBossBars() { return bossBars; }
}
