// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.*;
import net.neoforged.neoforge.attachment.AttachmentType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerGamePacketListenerImpl connection;
    public final List<String> shown = new ArrayList<>();
    public final List<ServerBossEvent> bossBars = new ArrayList<>();
    private final String name;
    private final Map<AttachmentType<?>, Object> data = new HashMap<>();

    public ServerPlayer(MinecraftServer server, String name) {
        this.name = name;
        connection = new ServerGamePacketListenerImpl(server, this);
    }

    public Component getName() { return Component.literal(name); }
    /**
     * The UUID is derived from the name bytes, unlike Minecraft's profile UUID.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public void sendSystemMessage(Component message) { shown.add(message.getString()); }
    /**
     * Source, volume and pitch are ignored; only the sound's location is recorded.
     */
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) { shown.add("sonido " + sound.location()); }
    public <T> void setData(Supplier<AttachmentType<T>> type, T value) { data.put(type.get(), value); }

    @SuppressWarnings("unchecked")
    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return (T) data.computeIfAbsent(type.get(), attachment -> attachment.defaultValue().get());
    }
}
