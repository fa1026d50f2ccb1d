// Stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }
    /**
     * A repeated add is kept twice here, unlike Minecraft, which ignores it.
     */
    public void addPlayer(ServerPlayer player) { players.add(player); player.bossBars.add(this); }
    public void removeAllPlayers() { players.forEach(player -> player.bossBars.remove(this)); players.clear(); }
}
