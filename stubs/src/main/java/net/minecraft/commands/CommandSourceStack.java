// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public record CommandSourceStack(net.minecraft.server.MinecraftServer getServer, int permissionLevel) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * allowLogging is ignored; Minecraft also broadcasts to operators when it is true.
     */
    public void sendSuccess(java.util.function.Supplier<Component> message, boolean allowLogging) { getServer.sendSystemMessage(message.get()); }
}
