/*
 * Registers the operator-only /playtime command tree with Brigadier. The set and reset branches
 * write a player's remaining ticks as minutes × 60 × 20, since the server runs 20 ticks per
 * second. They then call PlaytimeEventHandler.refreshBossBar so an online player's bar shows the
 * new value at once. The global and cooldown branches only change config values, which the event
 * handler reads again at each login, bar update and session end.
 */
package com.renraria.playtimelimiter;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlaytimeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The permission-level-2 requirement on the root applies to every child branch, so only
        // operators can run any of these.
        dispatcher.register(
            Commands.literal("playtime")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("set")
                        .then(Commands.argument("jugador", EntityArgument.player())
                                .then(Commands.argument("tiempo", IntegerArgumentType.integer(0))
                                        .executes(context -> {
                                            ServerPlayer player = EntityArgument.getPlayer(context, "jugador");
                                            int minutes = IntegerArgumentType.getInteger(context, "tiempo");
                                            // For example, 5 minutes stores 6,000 ticks. A value
                                            // of 0 is accepted, but the tick handler skips players
                                            // at zero, so no kick follows and the next login
                                            // restores a full base session.
                                            player.setData(PlaytimeData.REMAINING_TICKS, minutes * 60 * 20);
                                            PlaytimeEventHandler.refreshBossBar(player);
                                            // The true flag also reports the change to other
                                            // operators, and returning 1 signals one successful
                                            // execution.
                                            context.getSource().sendSuccess(() -> Component.literal("Tiempo de " + player.getName().getString() + " establecido a " + minutes + " minutos."), true);
                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.literal("global")
                        .then(Commands.literal("set")
                                .then(Commands.argument("tiempo", IntegerArgumentType.integer(1))
                                        .executes(context -> {
                                            int minutes = IntegerArgumentType.getInteger(context, "tiempo");
                                            // Players' remaining ticks stay as they are, but bar
                                            // progress is measured against this new base from the
                                            // next update on.
                                            PlaytimeConfig.BASE_SESSION_TIME.set(minutes);
                                                
                                            context.getSource().sendSuccess(() -> Component.literal("Tiempo base global cambiado a " + minutes + " minutos."), true);
                                            return 1;
                                        })
                                )
                        )
                )
                .then(Commands.literal("cooldown")
                        .then(Commands.argument("minutos", IntegerArgumentType.integer(1))
                                .executes(context -> {
                                    int minutes = IntegerArgumentType.getInteger(context, "minutos");
                                    // This takes effect when a session next runs out, because the
                                    // cooldown end is computed from this value only at that
                                    // moment.
                                    PlaytimeConfig.COOLDOWN_TIME.set(minutes);
                                    
                                    context.getSource().sendSuccess(() -> Component.literal("Tiempo de cooldown global cambiado a " + minutes + " minutos."), true);
                                    return 1;
                                })
                        )
                )
                .then(Commands.literal("reset")
                        .then(Commands.argument("jugador", EntityArgument.player())
                                .executes(context -> {
                                    ServerPlayer player = EntityArgument.getPlayer(context, "jugador");
                                    // Restores a full session from the current base and clears the
                                    // cooldown end to 0, which the login handler treats as no
                                    // pending break.
                                    player.setData(PlaytimeData.REMAINING_TICKS, PlaytimeConfig.BASE_SESSION_TIME.get() * 60 * 20);
                                    player.setData(PlaytimeData.COOLDOWN_END, 0L);
                                    PlaytimeEventHandler.refreshBossBar(player);
                                    context.getSource().sendSuccess(() -> Component.literal("Contador y cooldown reseteados para " + player.getName().getString() + "."), true);
                                    return 1;
                                })
                        )
                )
        );
    }
}
