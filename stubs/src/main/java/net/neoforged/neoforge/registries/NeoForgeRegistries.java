// Stand-in for NeoForge's NeoForgeRegistries.
package net.neoforged.neoforge.registries;

public class NeoForgeRegistries {
    public static final String ATTACHMENT_TYPES = "neoforge:attachment_types";
}
