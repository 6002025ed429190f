// Stand-in for Minecraft's living entity (Minecraft 1.7.10): health, potion effects and the in-water flag.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

public class EntityLivingBase {
    private final float maxHealth;
    private final Map<Integer, PotionEffect> effects = new HashMap<Integer, PotionEffect>();
    public float health;
    public boolean inWater;

    public EntityLivingBase(float maxHealth) {
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    // Max health.
    public float func_110138_aP() {
        return maxHealth;
    }

    // Whether the potion is active.
    public boolean func_70644_a(Potion potion) {
        return effects.containsKey(potion.field_76415_H);
    }

    // The potion's active effect, or null.
    public PotionEffect func_70660_b(Potion potion) {
        return effects.get(potion.field_76415_H);
    }

    // Adds an effect, replacing one of the same potion.
    public void func_70690_d(PotionEffect effect) {
        effects.put(effect.getPotionID(), effect);
    }

    // Heals, capped at max health.
    public void func_70691_i(float amount) {
        health = Math.min(health + amount, maxHealth);
    }

    // Whether the entity is in water.
    public boolean func_70090_H() {
        return inWater;
    }
}
