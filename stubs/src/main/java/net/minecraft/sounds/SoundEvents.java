// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public class SoundEvents {
    public static final net.minecraft.core.Holder<SoundEvent> NOTE_BLOCK_PLING = () -> new SoundEvent("block.note_block.pling");
}
