package com.renraria.playtimelimiter;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class PlaytimeData {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, PlaytimeLimiter.MODID);

    // Ticks left in the session, saved and kept on death. Zero or less means the session is over.
    public static final Supplier<AttachmentType<Integer>> REMAINING_TICKS = ATTACHMENT_TYPES.register("remaining_ticks",
            () -> AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build());

    // Wall-clock epoch millis when the cooldown ends. 0 means no cooldown.
    public static final Supplier<AttachmentType<Long>> COOLDOWN_END = ATTACHMENT_TYPES.register("cooldown_end",
            () -> AttachmentType.builder(() -> 0L).serialize(Codec.LONG).copyOnDeath().build());
}
