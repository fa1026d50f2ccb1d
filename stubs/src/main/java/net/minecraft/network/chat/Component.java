// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

public record Component(String text, String key) {
    /**
     * Stands in for Minecraft's loaded Language translations.
     */
    public static final java.util.Map<String, String> LANGUAGE = new java.util.HashMap<>();

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key) { return new Component(null, key); }
    public String getString() { return key == null ? text : LANGUAGE.getOrDefault(key, key); }
}
