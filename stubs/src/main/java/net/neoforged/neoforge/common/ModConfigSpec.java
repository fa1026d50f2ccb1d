// Stand-in for NeoForge's ModConfigSpec.
package net.neoforged.neoforge.common;

public class ModConfigSpec {
    private boolean loaded;

    public void acceptConfig() { loaded = true; }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String comment) { return this; }
        /**
         * Path and range are ignored; NeoForge stores by path and corrects out-of-range loaded
         * values.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return spec.new IntValue(defaultValue); }
        public ModConfigSpec build() { return spec; }
    }

    public class IntValue {
        private int value;

        private IntValue(int value) { this.value = value; }
        public void set(int value) { this.value = value; }

        public int get() {
            if (!loaded) throw new IllegalStateException("Cannot get config value before config is loaded");
            return value;
        }
    }
}
