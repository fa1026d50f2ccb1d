// Stand-in for Minecraft's BossEvent.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { BLUE, YELLOW, RED }
    public enum BossBarOverlay { PROGRESS }

    private Component name;
    private BossBarColor color;
    private float progress = 1.0F;

    /**
     * The overlay is dropped here; Minecraft keeps it.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; this.color = color; }
    public void setName(Component name) { this.name = name; }
    public void setColor(BossBarColor color) { this.color = color; }
    public void setProgress(float progress) { this.progress = progress; }

    @Override
    public String toString() { return name.getString() + " " + color + " " + String.format(java.util.Locale.ROOT, "%.4f", progress); }
}
