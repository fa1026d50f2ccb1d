// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

    public record Builder<T>(Supplier<T> defaultValue) {
        /**
         * Codec and copy-on-death are ignored here, so nothing saves or copies the data.
         */
        public Builder<T> serialize(com.mojang.serialization.Codec<T> codec) { return this; }
        public Builder<T> copyOnDeath() { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(defaultValue); }
    }
}
