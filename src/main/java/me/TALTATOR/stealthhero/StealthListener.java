/*
 * Gives players wearing the named boots a passive speed boost and a sneak-triggered stealth
 * ability. Joins and inventory clicks re-check the boots slot, then add or strip an endless Speed
 * effect plus a movement-speed attribute modifier. Quits strip both and clear all per-player
 * state. Sneaking with an empty main hand and pressing the swap-hands key starts 10 seconds of
 * Invisibility and Speed II, followed by a 30-second cooldown, both stored as wall-clock end
 * times. Each activation starts a repeating task that drives a boss bar through both phases and
 * stops once either map loses the player.
 */
package me.TALTATOR.stealthhero;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StealthListener implements Listener {

    /**
     * Seconds. It is multiplied by 1000 for millisecond timestamps and by 20 for potion ticks,
     * giving 200 ticks.
     */
    private static final int ABILITY_DURATION = 10;
    /**
     * Seconds of cooldown, counted from the end of the active phase rather than from activation.
     */
    private static final int COOLDOWN = 30;

    /**
     * Epoch-millisecond end of each player's active phase, overwritten on reactivation and removed
     * only on quit.
     */
    private final Map<UUID, Long> activeUntil = new HashMap<>();
    /**
     * The cooldown end also spans the active phase: activating at time t stores t+10000 in
     * activeUntil and t+40000 here.
     */
    private final Map<UUID, Long> cooldownUntil = new HashMap<>();
    /**
     * Tracks the bar each player currently sees, so it can be hidden before a new one is made or
     * on quit.
     */
    private final Map<UUID, BossBar> bossBars = new HashMap<>();

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Only players have a boots slot to check, so other clickers are ignored.
        if (!(e.getWhoClicked() instanceof Player p)) return;

        // The equipped boots are only updated after the click, so check on the next tick
        Bukkit.getScheduler().runTaskLater(StealthHero.getPlugin(StealthHero.class),
                () -> updatePassiveSpeed(p), 1L);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Brings the passive boost in line with the boots the player joins wearing.
        updatePassiveSpeed(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        removePassiveSpeed(e.getPlayer());
        removeBossBar(e.getPlayer());
        // Removing both timestamps makes any running bar task cancel itself on its next run.
        activeUntil.remove(e.getPlayer().getUniqueId());
        cooldownUntil.remove(e.getPlayer().getUniqueId());
    }

    @EventHandler
    public void onSwapHand(PlayerSwapHandItemsEvent e) {

        Player p = e.getPlayer();

        // All three conditions must hold, otherwise the hands swap normally.
        if (!p.isSneaking()) return;
        if (p.getInventory().getItemInMainHand().getType() != Material.AIR) return;
        if (!isWearingStealthSlides(p)) return;

        // The cancel comes before the cooldown check, so the hands never swap while the boots
        // trigger the ability, even on cooldown.
        e.setCancelled(true);

        long now = System.currentTimeMillis();
        UUID id = p.getUniqueId();

        // cooldownUntil covers the active phase too, so pressing again while invisible also lands
        // here.
        if (cooldownUntil.containsKey(id) && now < cooldownUntil.get(id)) {
            // Integer division truncates: 2900 ms left shows as "2s", and under one second shows
            // "0s".
            long remaining = (cooldownUntil.get(id) - now) / 1000;
            p.sendMessage("§cCooldown: §e" + remaining + "s");
            return;
        }

        activateStealth(p);
    }

    private void activateStealth(Player p) {

        UUID id = p.getUniqueId();
        long now = System.currentTimeMillis();

        // Both ends come from one timestamp, so the cooldown starts exactly when the effects
        // expire.
        long activeEnd = now + ABILITY_DURATION * 1000L;
        long cooldownEnd = activeEnd + COOLDOWN * 1000L;

        activeUntil.put(id, activeEnd);
        cooldownUntil.put(id, cooldownEnd);

        // Lasts 200 ticks, matching the 10-second timestamp. Amplifier 0 is level I, and both
        // false flags make it non-ambient with no particles.
        p.addPotionEffect(new PotionEffect(
                PotionEffectType.INVISIBILITY,
                ABILITY_DURATION * 20,
                0,
                false,
                false
        ));

        // Amplifier 1 is Speed II, one level above the passive Speed effect.
        p.addPotionEffect(new PotionEffect(
                PotionEffectType.SPEED,
                ABILITY_DURATION * 20,
                1,
                false,
                false
        ));

        startBossBar(p);
        p.sendMessage("§7Modalità §aStealth §7attivata!");
    }

    private void startBossBar(Player p) {

        // Drops any bar from an earlier activation so the player never sees two.
        removeBossBar(p);

        BossBar bar = Bukkit.createBossBar("§aStealth attivo", BarColor.GREEN, BarStyle.SOLID);
        bar.addPlayer(p);
        bossBars.put(p.getUniqueId(), bar);

        // Runs at once (delay 0) and then every 20 ticks, about once per second, until it cancels
        // itself.
        Bukkit.getScheduler().runTaskTimer(
                StealthHero.getPlugin(StealthHero.class),
                task -> {

                    UUID id = p.getUniqueId();
                    long now = System.currentTimeMillis();

                    // Timers are cleared when the player quits
                    if (!activeUntil.containsKey(id) || !cooldownUntil.containsKey(id)) {
                        task.cancel();
                        return;
                    }

                    if (now < activeUntil.get(id)) {
                        // Fraction of the active phase left: 4000 ms remaining gives 4000/10000 =
                        // 0.4.
                        double progress = (double) (activeUntil.get(id) - now) / (ABILITY_DURATION * 1000);
                        bar.setTitle("§aStealth attivo");
                        bar.setColor(BarColor.GREEN);
                        bar.setProgress(Math.max(0, progress));

                    } else if (now < cooldownUntil.get(id)) {
                        // Measured against the 30-second cooldown alone, so the bar refills to
                        // about 1.0 when it turns red. With 15000 ms left it shows 0.5.
                        double progress = (double) (cooldownUntil.get(id) - now) / (COOLDOWN * 1000);
                        bar.setTitle("§cCooldown Stealth");
                        bar.setColor(BarColor.RED);
                        bar.setProgress(Math.max(0, progress));

                    } else {
                        // Both phases are over, so the bar is hidden and the timer stops. The
                        // timestamps stay in the maps until quit.
                        removeBossBar(p);
                        task.cancel();
                    }

                }, 0L, 20L);
    }

    private void removeBossBar(Player p) {
        // Removing from the map first makes a second call do nothing.
        BossBar bar = bossBars.remove(p.getUniqueId());
        if (bar != null) bar.removeAll();
    }

    /**
     * Shared by join and the delayed click check, so either path leaves the boost matching the
     * boots slot.
     */
    private void updatePassiveSpeed(Player p) {
        if (isWearingStealthSlides(p)) {
            applyPassiveSpeed(p);
        } else {
            removePassiveSpeed(p);
        }
    }

    /**
     * The fixed id lets the modifier be found again, both for the duplicate check and for removal.
     */
    private static final UUID PASSIVE_SPEED_UUID =
            UUID.fromString("d3b7c1b0-9c4b-4f4e-9b57-111111111111");

    private void applyPassiveSpeed(Player p) {

        // Integer.MAX_VALUE ticks makes it endless. removePassiveSpeed treats any Speed longer
        // than half that as this effect.
        p.addPotionEffect(new PotionEffect(
                PotionEffectType.SPEED,
                Integer.MAX_VALUE,
                0,
                true,
                false
        ));

        // Each inventory click re-applies the boost, so the id check keeps the modifier from being
        // added twice.
        if (p.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getModifier(PASSIVE_SPEED_UUID) == null) {
            // ADD_SCALAR 0.1 adds 10% of the base movement speed, so a base of 0.1 gains 0.01.
            AttributeModifier mod = new AttributeModifier(
                    PASSIVE_SPEED_UUID,
                    "stealth_passive_speed",
                    0.1,
                    AttributeModifier.Operation.ADD_SCALAR
            );
            p.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).addModifier(mod);
        }
    }

    private void removePassiveSpeed(Player p) {
        // Clearing also drops a passive Speed hidden under another; any but the endless one is put back.
        PotionEffect speed = p.getPotionEffect(PotionEffectType.SPEED);
        p.removePotionEffect(PotionEffectType.SPEED);
        if (speed != null && speed.getDuration() < Integer.MAX_VALUE / 2) p.addPotionEffect(speed);
        // If the player has no movement-speed attribute, only the potion is handled.
        if (p.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED) != null) {
            // getModifiers() is a snapshot, so modifiers must be removed through the attribute
            for (AttributeModifier mod : p.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getModifiers()) {
                // Matches by the fixed id, so other movement-speed modifiers are left in place.
                if (mod.getUniqueId().equals(PASSIVE_SPEED_UUID)) {
                    p.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).removeModifier(mod);
                }
            }
        }
    }

    /**
     * Matches the whole display name, as its colour code can't be typed when renaming in an anvil.
     */
    private boolean isWearingStealthSlides(Player p) {
        ItemStack boots = p.getInventory().getBoots();
        // getBoots() is null when the slot is empty.
        if (boots == null) return false;
        ItemMeta meta = boots.getItemMeta();
        // ChatColor.DARK_GREEN renders as "§2", so this equals the name StealthSlides.create()
        // sets.
        return meta != null && meta.hasDisplayName() &&
                meta.getDisplayName().equals("§2Stealth Slides");
    }
}
