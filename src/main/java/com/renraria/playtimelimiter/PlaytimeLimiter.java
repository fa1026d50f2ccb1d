/*
 * Mod entry point: registers the config as server-type and PlaytimeData.ATTACHMENT_TYPES on the
 * mod event bus. It also registers one PlaytimeEventHandler instance on the game event bus so that
 * its instance @SubscribeEvent methods receive events.
 */
package com.renraria.playtimelimiter;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod(PlaytimeLimiter.MODID)
public class PlaytimeLimiter {
    public static final String MODID = "playtimelimiter";

    public PlaytimeLimiter(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.SERVER, PlaytimeConfig.SPEC);
        PlaytimeData.ATTACHMENT_TYPES.register(modEventBus);

        NeoForge.EVENT_BUS.register(new PlaytimeEventHandler());
    }
}
