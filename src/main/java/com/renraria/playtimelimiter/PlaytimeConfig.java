/*
 * Declares the server config spec: two whole-minute settings grouped under one section, each
 * limited to 1–10000, with defaults of 120 minutes of play and a 30-minute break.
 */
package com.renraria.playtimelimiter;

import net.neoforged.neoforge.common.ModConfigSpec;

public class PlaytimeConfig {

    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue BASE_SESSION_TIME;
    public static final ModConfigSpec.IntValue COOLDOWN_TIME;

    static {
        BUILDER.push("Playtime Setting");

        BASE_SESSION_TIME = BUILDER
                .comment("Base session time in minutes")
                .defineInRange("baseSessionTime",
                        120,
                        1,
                        10000);

        COOLDOWN_TIME = BUILDER
                .comment("Cooldown time in minutes before a player can rejoin")
                .defineInRange("cooldownTime", 
                        30, 
                        1, 
                        10000);

        // Both values must be defined and the section closed before build, so that SPEC contains
        // them.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}
