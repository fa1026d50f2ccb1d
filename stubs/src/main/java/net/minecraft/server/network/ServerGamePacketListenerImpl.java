// Stand-in for Minecraft's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(net.minecraft.server.MinecraftServer server, ServerPlayer player) {
    /**
     * Records reason; sends no disconnect packet.
     */
    public void disconnect(net.minecraft.network.chat.Component reason) {
        player.shown.add("expulsado: " + reason.getString());
        server.leave(player.getName().getString());
    }
}
