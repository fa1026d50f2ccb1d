// Stand-in for NeoForge's PlayerTickEvent.
package net.neoforged.neoforge.event.tick;

public class PlayerTickEvent {
    /**
     * Post does not extend PlayerTickEvent here, unlike NeoForge.
     */
    public static class Post extends net.neoforged.neoforge.event.entity.player.PlayerEvent {
        public Post(net.minecraft.world.entity.player.Player player) { super(player); }
    }
}
