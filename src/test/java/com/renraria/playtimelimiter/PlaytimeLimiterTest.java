/*
 * Drives one shared simulated server through console lines and checks the returned text: messages
 * as "name < text" and a bar "name [HH:MM:SS COLOR progress]" for each online player. Player
 * records outlive each test, and players left online keep ticking and showing bars. So each test
 * uses its own names and looks for them, and tests that change the base or cooldown restore 120
 * and 30 in finally.
 */
package com.renraria.playtimelimiter;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

class PlaytimeLimiterTest {
    static MinecraftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new MinecraftServer(PlaytimeLimiter.class.getName());
    }

    /**
     * Only the last line's output is returned, since execute clears its buffer on each call.
     */
    static String run(String... lines) {
        String out = "";
        for (String line : lines) out = server.execute(line);
        return out;
    }

    /**
     * The returned object is reused on later joins, so data set on it while offline is read at
     * rejoin.
     */
    static ServerPlayer join(String name) {
        run("join " + name);
        return server.getPlayer(name);
    }

    @Test
    void loadsConfigAndCommand() {
        assertEquals(120, PlaytimeConfig.BASE_SESSION_TIME.get());
        assertEquals(30, PlaytimeConfig.COOLDOWN_TIME.get());
        assertTrue(run("playtime").contains("Comando incompleto"));
    }

    @Test
    void newPlayerGetsFullSession() {
        assertTrue(run("join fresh").contains("fresh [02:00:00 BLUE 1.0000]"));
    }

    @Test
    void joinDuringCooldownIsKickedWithMinutesLeftPlusOne() {
        ServerPlayer player = join("resting");
        run("leave resting");
        player.setData(PlaytimeData.COOLDOWN_END, System.currentTimeMillis() + 90_000);
        // 90 s left is 1 whole minute, and plus one gives 2; no bar in the output means the join
        // ended in a kick.
        String out = run("join resting");
        assertTrue(out.contains("Vuelve en 2 minutos"));
        assertFalse(out.contains("resting ["));
    }

    @Test
    void joinAfterCooldownStartsFreshSession() {
        ServerPlayer player = join("rested");
        run("playtime set rested 5", "leave rested");
        player.setData(PlaytimeData.COOLDOWN_END, System.currentTimeMillis() - 1);
        // An end 1 ms in the past counts as over, so the 5-minute set gives way to a full 120
        // minutes.
        assertTrue(run("join rested").contains("rested [02:00:00"));
        assertEquals(0L, player.getData(PlaytimeData.COOLDOWN_END));
    }

    @Test
    void countdownShowsEachSecondAndTurnsYellowThenRed() {
        assertTrue(run("join counting", "playtime set counting 61", "tick 19").contains("counting [01:01:00 BLUE"));
        // 61 minutes is 73200 ticks; after 20 ticks, 73180 / 144000 gives progress 0.5082 against
        // the 120-minute base.
        assertTrue(run("tick 1").contains("counting [01:00:59 BLUE 0.5082]"));
        assertTrue(run("playtime set counting 59", "tick 20").contains("counting [00:58:59 YELLOW"));
        assertTrue(run("playtime set counting 29", "tick 20").contains("counting [00:28:59 RED"));
    }

    @Test
    void warnsAt30_10_5And1MinutesWithSound() {
        join("warned");
        for (int minutes : new int[] {30, 10, 5, 1}) {
            // One minute above each mark plus 1200 ticks, which is one minute at 20 per second,
            // crosses that mark; "minuto" also matches the plural.
            String out = run("playtime set warned " + (minutes + 1), "tick 1200");
            assertTrue(out.contains(" " + minutes + " minuto") && out.contains("warned < sonido block.note_block.pling"), out);
        }
    }

    @Test
    void sessionEndKicksOnceAndStartsCooldown() {
        ServerPlayer player = join("ended");
        // Two parts means the kick appeared once despite 100 ticks past the end; 30 minutes is 1
        // 800 000 ms, less up to 10 s of run time.
        assertEquals(2, run("playtime set ended 1", "tick 1300").split("ended < expulsado: §cEs hora").length);
        long cooldownLeft = player.getData(PlaytimeData.COOLDOWN_END) - System.currentTimeMillis();
        assertTrue(cooldownLeft > 1_790_000 && cooldownLeft <= 1_800_000);
    }

    @Test
    void leaveRemovesBarAndKeepsTimeLeft() {
        assertFalse(run("join leaver", "tick 20", "leave leaver").contains("leaver ["));
        // The second spent before leaving is kept, rather than a new session being given.
        assertTrue(run("join leaver").contains("leaver [01:59:59"));
    }

    @Test
    void setRefreshesBarAcceptsZeroAndRefusesNegativeOrUnknownPlayer() {
        String out = run("join setter", "playtime set setter 90");
        assertTrue(out.contains("Tiempo de setter establecido a 90 minutos.") && out.contains("setter [01:30:00"));
        assertTrue(run("playtime set setter -1").contains("menor que 0"));
        assertTrue(run("playtime set nobody 5").contains("No se ha encontrado"));
        assertTrue(run("playtime set setter 0", "tick 40").contains("setter [00:00:00"));
    }

    @Test
    void globalSetChangesBaseWhileOnlinePlayersKeepTicks() {
        assertTrue(run("join veteran", "playtime global set 0").contains("menor que 1"));
        try {
            assertTrue(run("playtime global set 60").contains("Tiempo base global cambiado a 60 minutos."));
            // 7199 s against the new 60-minute base would give about 2.0, yet the bar reads
            // 1.0000.
            assertTrue(run("tick 20").contains("veteran [01:59:59 BLUE 1.0000]"));
            assertTrue(run("join newcomer").contains("newcomer [01:00:00"));
        } finally {
            run("playtime global set 120");
        }
    }

    @Test
    void cooldownSettingAppliesToLaterKicks() {
        ServerPlayer player = join("brief");
        try {
            run("playtime cooldown 1", "playtime set brief 1", "tick 1200");
            long cooldownLeft = player.getData(PlaytimeData.COOLDOWN_END) - System.currentTimeMillis();
            assertTrue(cooldownLeft > 50_000 && cooldownLeft <= 60_000);
        } finally {
            run("playtime cooldown 30");
        }
    }

    @Test
    void resetGivesFullSessionAndClearsCooldown() {
        ServerPlayer player = join("reset");
        run("playtime set reset 5");
        // This is a nonzero end, so reading 0 afterwards shows that the reset cleared it.
        player.setData(PlaytimeData.COOLDOWN_END, 1L);
        assertTrue(run("playtime reset reset").contains("reset [02:00:00"));
        assertEquals(0L, player.getData(PlaytimeData.COOLDOWN_END));
    }

    @Test
    void plainPlayerIsRefused() {
        // The as line runs at permission level 0; nodes whose requirement fails are skipped, which
        // gives an unknown-command error.
        assertTrue(run("join plain", "as plain playtime cooldown 0").contains("Comando desconocido"));
    }
}
