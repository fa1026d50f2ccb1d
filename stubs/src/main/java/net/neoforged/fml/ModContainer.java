// Stand-in for FML's ModContainer.
package net.neoforged.fml;

public class ModContainer {
    /**
     * Loads at once; FML loads server configs only when a server starts.
     */
    public void registerConfig(net.neoforged.fml.config.ModConfig.Type type, net.neoforged.neoforge.common.ModConfigSpec spec) {
        spec.acceptConfig();
    }
}
