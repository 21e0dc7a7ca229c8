/*
 * Drives the plug-in end to end through StandInServer: each test feeds it console-style lines,
 * with one scheduler tick after each line, and checks what the stub server and the plug-in print.
 * System.out is redirected into a buffer before the server starts, so chat messages, swap results
 * and status dumps all land there. Steve joins before every test. The items, sneak toggle and
 * cooldowns left by one play call carry into the next within a test, so later assertions depend on
 * earlier ones.
 */
package me.TALTATOR.stealthhero;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.charset.StandardCharsets;

import org.bukkit.*;
import org.junit.*;

public class StealthHeroTest {

    private static final String GIVE = "Steve /stealthhero give stealthslides";
    private static final String GOT = "[Steve] §aHai ricevuto gli §2Stealth Slides§a!\n";
    /**
     * Gives the boots, moves them from the hand to the boots slot, toggles sneaking on, then swaps
     * with the now empty hand, which turns stealth on.
     */
    private static final String[] STEALTH = {GIVE, "wear Steve", "sneak Steve", "swap Steve"};
    private static final String ABILITY_EFFECTS = "PotionEffect[type=INVISIBILITY, duration=200, amplifier=0, ambient=false, particles=false], "
            + "PotionEffect[type=SPEED, duration=200, amplifier=1, ambient=false, particles=false]";
    /**
     * 2147483647 is Integer.MAX_VALUE, and the list holds exactly one modifier, so a second
     * passive modifier would make the match fail.
     */
    private static final String PASSIVE = "effects: [PotionEffect[type=SPEED, duration=2147483647, amplifier=0, ambient=true, particles=false]]\n"
            + "speed modifiers: [AttributeModifier[name=stealth_passive_speed, amount=0.1, operation=ADD_SCALAR]]\n";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Autoflush and UTF-8 put each line, with its § colour codes intact, into the buffer as
        // soon as it is printed.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        server = new StandInServer("target/classes");
        // Player lines only find Steve once he is online, so he joins before each test.
        server.handle("join Steve");
    }

    // One line a tick, as on the server; UUIDs left out of what is printed.
    private String play(String... lines) {
        // Clearing the buffer makes each call return only its own output.
        out.reset();
        for (String line : lines) {
            server.handle(line);
            Bukkit.getScheduler().tick();
        }
        return out.toString(StandardCharsets.UTF_8).replaceAll("uniqueId=[^,]+, ", "");
    }

    @Test
    public void giveHandsTheBootsOrRefuses() {
        String usage = "[Steve] §cUso corretto: /stealthhero give stealthslides\n";
        assertTrue(play("/stealthhero give stealthslides", "Steve /stealthhero give", "Steve /stealthhero take stealthslides",
                "Steve /stealthhero give sword", "status Steve").startsWith("[console] Questo comando può essere usato solo da un player.\n"
                + usage + usage + "[Steve] §cOggetto non riconosciuto.\nheld: AIR\n"));
        assertTrue(play(GIVE, "status Steve").startsWith(GOT + "held: LEATHER_BOOTS"
                + " name=§2Stealth Slides lore=[§7Stivali silenziosi per veri eroi, §a+30% Velocità, §c-1 Armatura] modifiers=[GENERIC_ARMOR="
                + "AttributeModifier[name=stealth_armor_reduction, amount=-1.0, operation=ADD_NUMBER]] flags=[HIDE_ATTRIBUTES]"
                + " color=Color[red=101, green=67, blue=33]\n"));
    }

    @Test
    public void bootsGiveOnePassiveSpeedWhileWornAndOnJoin() {
        assertTrue(play(GIVE, "wear Steve", "status Steve").contains(PASSIVE));
        assertTrue(play("wear Steve", "status Steve").contains("effects: []\nspeed modifiers: []\n"));
        // The second pair replaces the first on the feet, yet PASSIVE still matches with one
        // effect and one modifier, so nothing is doubled.
        assertTrue(play("wear Steve", GIVE, "wear Steve", "status Steve").contains(PASSIVE));
        // Joining again brings back the same saved Player, still wearing the boots.
        assertTrue(play("quit Steve", "join Steve", "status Steve").contains(PASSIVE));
    }

    @Test
    public void stealthNeedsSneakingEmptyHandAndBootsThenCoolsDown() {
        // The first swap has sneaking but no boots, and the second has boots but sneaking toggled
        // off; only the third swap meets every condition.
        String played = play("sneak Steve", "swap Steve", GIVE, "wear Steve", "sneak Steve", "swap Steve", "sneak Steve", "swap Steve",
                "status Steve", "swap Steve", GIVE, "swap Steve");
        String ahead = "swap goes ahead\n";
        assertTrue(played.startsWith(ahead + GOT + ahead + "[Steve] §7Modalità §aStealth §7attivata!\nswap cancelled\n"));
        // The ability's SPEED replaces the passive one, since the stub keeps one effect per type,
        // and durations stay as given because they never count down.
        assertTrue(played.contains("effects: [" + ABILITY_EFFECTS + "]"));
        // The cooldown may read 39 or 40 seconds. After the refused swap, new boots in the hand
        // make the last swap go ahead.
        assertTrue(played, played.matches("(?s).*]\n\\[Steve] §cCooldown: §e(39|40)s\nswap cancelled\n\\[Steve] §aHai[^\n]*\n" + ahead));
    }

    @Test
    public void stealthShowsAGreenBarNearlyFull() {
        play(STEALTH);
        // Only the tick after the swap has run, so progress may still be 1.0 or just below it.
        assertTrue(play("status Steve").matches("(?s).*boss bars: \\[§aStealth attivo GREEN (1\\.0|0\\.99\\d*)]\n"));
    }

    @Test
    public void quitDropsBarAndPassiveSpeedAndTheTimerStops() {
        play(STEALTH);
        // Quitting keeps the ability effects but removes the passive modifier and the bar.
        assertTrue(play("quit Steve", "status Steve").endsWith("effects: [" + ABILITY_EFFECTS + "]\nspeed modifiers: []\nboss bars: []\n"));
        for (int tick = 0; tick < 20; tick++) Bukkit.getScheduler().tick();
        // The timer has to cancel itself once the player is gone; otherwise its task would stay
        // pending.
        assertTrue(Bukkit.getScheduler().getPendingTasks().isEmpty());
    }
}
