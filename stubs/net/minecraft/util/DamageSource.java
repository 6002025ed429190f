// Stand-in for Minecraft's damage sources (Minecraft 1.7.10).
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource inFire = new DamageSource(true, false);
    public static final DamageSource field_76371_c = new DamageSource(true, false); // lava, fire damage too
    public static final DamageSource field_76369_e = new DamageSource(false, false); // drowning
    public static final DamageSource magic = new DamageSource(false, true);

    private final boolean fire;
    private final boolean magicDamage;

    private DamageSource(boolean fire, boolean magicDamage) {
        this.fire = fire;
        this.magicDamage = magicDamage;
    }

    // Whether this is fire damage.
    public boolean func_76347_k() {
        return fire;
    }

    // Whether this is magic damage.
    public boolean func_82725_o() {
        return magicDamage;
    }
}
