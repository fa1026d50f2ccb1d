/*
 * Enforces a per-player play limit counted in server ticks. At login a player still on a break is
 * rejected; otherwise spent time or a finished break earns a full session, and a boss bar is
 * stored in a static map keyed by UUID. Each server-side tick decrements the stored ticks, redraws
 * the bar each second, warns at 30, 10, 5 and 1 minutes, and at zero records a wall-clock cooldown
 * end and disconnects. Logout drops the bar, and refreshBossBar lets commands redraw it from the
 * same map.
 */
package com.renraria.playtimelimiter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class PlaytimeEventHandler {

    /**
     * Static so the static refreshBossBar, called from commands, reaches the same bars as the
     * login, tick and logout handlers.
     */
    private static final Map<UUID, ServerBossEvent> bossBars = new HashMap<>();

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        long cooldownEnd = player.getData(PlaytimeData.COOLDOWN_END);
        long currentTime = System.currentTimeMillis();
        
        // The cooldown is compared with wall-clock milliseconds, so a break keeps running while
        // the player is offline or the server is down.
        if (cooldownEnd > currentTime) {
            long remainingMillis = cooldownEnd - currentTime;
            // Integer division drops the partial minute and adding one rounds up, so 90,000 ms
            // left shows as 2 minutes and a few seconds left never shows as 0.
            long remainingMinutes = (remainingMillis / 60000) + 1;
            player.connection.disconnect(Component.literal("§cEstás en tiempo de descanso. Vuelve en " + remainingMinutes + " minutos."));
            return;
        }

        int currentTicks = player.getData(PlaytimeData.REMAINING_TICKS);
        
        // Any stored cooldown has passed by this point; a non-zero one marks a finished break,
        // which earns a fresh session even if ticks were left.
        boolean cooldownExpired = cooldownEnd > 0 && currentTime > cooldownEnd;
        if (currentTicks <= 0 || cooldownExpired) {
            currentTicks = (PlaytimeConfig.BASE_SESSION_TIME.get() * 60 * 20);
            player.setData(PlaytimeData.REMAINING_TICKS, currentTicks);
            player.setData(PlaytimeData.COOLDOWN_END, 0L);
        }

        ServerBossEvent bossBar = new ServerBossEvent(
                Component.literal(formatTime(currentTicks)), 
                BossEvent.BossBarColor.BLUE, 
                BossEvent.BossBarOverlay.PROGRESS
        );
        bossBar.addPlayer(player);
        bossBars.put(player.getUUID(), bossBar);
        
        updateBossBar(bossBar, currentTicks);
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        ServerBossEvent bossBar = bossBars.remove(player.getUUID());
        if (bossBar != null) {
            bossBar.removeAllPlayers();
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        // Tick events also fire on the client side; this check keeps counting on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        int ticks = player.getData(PlaytimeData.REMAINING_TICKS);
        // Players at zero stop counting here, so the zero-second kick below happens only on the
        // tick that reaches zero.
        if (ticks <= 0) return; 

        ticks--;
        player.setData(PlaytimeData.REMAINING_TICKS, ticks);
        
        ServerBossEvent bossBar = bossBars.get(player.getUUID());
        if (bossBar != null && ticks % 20 == 0) {
            bossBar.setName(Component.literal(formatTime(ticks)));
            updateBossBar(bossBar, ticks);
        }

        if (ticks % 20 == 0) {
            int seconds = ticks / 20;
            boolean playSound = false;
            
            // 1800 seconds is 30 minutes. Ticks drop by exactly one per tick, so the count passes
            // through each threshold value instead of skipping it.
            if (seconds == 1800) {
                player.sendSystemMessage(Component.translatable("chat.playtimelimiter.warning.30"));
                playSound = true;
            } 
            else if (seconds == 600) {
                player.sendSystemMessage(Component.translatable("chat.playtimelimiter.warning.10"));
                playSound = true;
            } 
            else if (seconds == 300) {
                player.sendSystemMessage(Component.translatable("chat.playtimelimiter.warning.5"));
                playSound = true;
            }
            else if (seconds == 60) {
                player.sendSystemMessage(Component.translatable("chat.playtimelimiter.warning.1"));
                playSound = true;
            }
            if (playSound) {
                player.playNotifySound(SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.MASTER, 1.0F, 1.0F);
            }

            if (seconds == 0) {
                // The 60L makes the product a long; with the default 30 minutes, the end is the
                // current time plus 1,800,000 ms.
                long cooldownTimeMillis = PlaytimeConfig.COOLDOWN_TIME.get() * 60L * 1000L;
                player.setData(PlaytimeData.COOLDOWN_END, System.currentTimeMillis() + cooldownTimeMillis);
                
                player.connection.disconnect(Component.literal("§cEs hora de tener un descanso"));
            }
        }
    }


    @SubscribeEvent 
    public void onRegisterCommands(RegisterCommandsEvent event) {
        PlaytimeCommand.register(event.getDispatcher());
    }

    private void updateBossBar(ServerBossEvent bossBar, int ticks) {
        // Progress uses the current base, so a player given more than the base shows a full bar
        // until they drop below it. With the default 144,000 ticks, 30,000 left gives about 0.21
        // and a red bar.
        int maxTicks = PlaytimeConfig.BASE_SESSION_TIME.get() * 60 * 20;
        float progress = Math.max(0.0f, Math.min(1.0f, (float) ticks / maxTicks));
        
        bossBar.setProgress(progress);
        if (progress < 0.25f) bossBar.setColor(BossEvent.BossBarColor.RED);
        else if (progress < 0.50f) bossBar.setColor(BossEvent.BossBarColor.YELLOW);
        else bossBar.setColor(BossEvent.BossBarColor.BLUE);
    }

    private static String formatTime(int ticks) {
        // For example, 72,000 ticks is 3,600 seconds and formats as 01:00:00.
        int totalSeconds = ticks / 20;
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static void refreshBossBar(ServerPlayer player) {
        // Players without a bar entry are skipped; the colour is updated at the next whole-second
        // tick.
        ServerBossEvent bossBar = bossBars.get(player.getUUID());
        if (bossBar != null) {
            int currentTicks = player.getData(PlaytimeData.REMAINING_TICKS);
            bossBar.setName(Component.literal(formatTime(currentTicks)));
        
            int maxTicks = PlaytimeConfig.BASE_SESSION_TIME.get() * 60 * 20;
            bossBar.setProgress(Math.max(0.0f, Math.min(1.0f, (float) currentTicks / maxTicks)));
        }
    }
}
