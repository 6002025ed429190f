// Stand-in for Minecraft's active potion effect (Minecraft 1.7.10).
package net.minecraft.potion;

public class PotionEffect {
    private final int id;
    private final int duration;
    private final int amplifier;

    public PotionEffect(int id, int duration, int amplifier) {
        this.id = id;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int getPotionID() {
        return id;
    }

    // The amplifier: 0 is level I.
    public int func_76458_c() {
        return amplifier;
    }

    // The remaining duration in ticks.
    public int func_76459_b() {
        return duration;
    }
}
