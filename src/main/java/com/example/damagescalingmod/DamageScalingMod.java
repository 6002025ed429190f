/*
 * Rescales fire, lava, drowning and poison damage and regeneration healing as fractions of maximum
 * health taken from DamageScalingConfig. preInit loads the config and then registers two handlers,
 * and both receive every LivingHurtEvent and LivingUpdateEvent. PlayerDamageHandler acts only on
 * players: it cuts the vanilla hit to 1 or 0 and moves the scaled damage and healing onto the
 * JRMCore jrmcBdy value. MobDamageHandler acts only on non-players and replaces the vanilla amount
 * directly. Maximum health is recomputed on each event, so every calculation uses the current
 * config fields.
 */
package com.example.damagescalingmod;

import JinRyuu.JRMCore.JRMCoreH;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * The dependency string makes Forge load this mod after JRMCore and refuse to start without it,
 * which the JRMCoreH calls in the player handler need.
 */
@Mod(modid = DamageScalingMod.MODID, name = DamageScalingMod.NAME, version = DamageScalingMod.VERSION, dependencies = "required-after:jinryuujrmcore")
public class DamageScalingMod {
    public static final String MODID = "damagescalingmod";
    public static final String NAME = "Damage Scaling Mod";
    public static final String VERSION = "0.9";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Config is loaded before the handlers are registered; until then the fields hold their
        // built-in defaults.
        DamageScalingConfig.init(event);

        // Register event handlers
        MinecraftForge.EVENT_BUS.register(new PlayerDamageHandler());
        MinecraftForge.EVENT_BUS.register(new MobDamageHandler());
    }

    /**
     * For players, maximum health comes from JRMCore stats, and damage and regen are applied to
     * the integer jrmcBdy instead of vanilla health.
     */
    public static class PlayerDamageHandler {

        /**
         * The source branches below are exclusive; any source outside fire, lava, drowning and
         * poison keeps its vanilla amount.
         */
        @SubscribeEvent
        public void onLivingHurt(LivingHurtEvent event) {
            if (event.entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) event.entity;
                // All three amounts share one maximum: with maxHealth 200 and the default
                // fractions, drowning is about 20, fire 10 and lava 20.
                float maxHealth = getMaxHealth(player);
                float hpPercentageDamageDrown = (float) (DamageScalingConfig.drownDamage * maxHealth);
                float hpPercentageDamageFire = (float) (DamageScalingConfig.fireDamage * maxHealth);
                float hpPercentageDamageLava = (float) (DamageScalingConfig.lavaDamage * maxHealth);

                // Lava is fire damage too, but takes only the lava amount.
                if (event.source.func_76347_k() || event.source == DamageSource.field_76371_c) {
                    // The lava source is excluded here, so a lava hit, which also counts as fire,
                    // takes only the lava amount below and not both.
                    if (event.source.func_76347_k() && event.source != DamageSource.field_76371_c) {
                        // The vanilla hit is cut to 1 while the scaled amount comes off jrmcBdy
                        // instead.
                        event.ammount = 1;
                        // Subtract the fire damage from the player's body health
                        int curBody = JRMCoreH.getInt(player, "jrmcBdy");
                        // Subtraction happens only while jrmcBdy is positive, but one hit can
                        // still carry it below zero, e.g. 5 minus 10.
                        if (curBody > 0) {
                            JRMCoreH.setInt(curBody - hpPercentageDamageFire, player, "jrmcBdy");
                        }
                    }
                    if (event.source == DamageSource.field_76371_c) {
                        event.ammount = 1;
                        // Subtract the lava damage from the player's body health
                        int curBody = JRMCoreH.getInt(player, "jrmcBdy");
                        if (curBody > 0) {
                            JRMCoreH.setInt(curBody - hpPercentageDamageLava, player, "jrmcBdy");
                        }
                    }
                } else if (event.source == DamageSource.field_76369_e) { // Drowning damage
                    // Races 4 and 5 take no drowning damage
                    int race = JRMCoreH.getByte(player, "jrmcRace");
                    // Race codes 4 and 5 come from the jrmcRace byte; for them the hit is zeroed
                    // and jrmcBdy is left untouched.
                    if (race == 4 || race == 5) {
                        event.ammount = 0; // Cancel damage
                    } else {
                        event.ammount = 1;
                        // Subtract the drowning damage from the player's body health
                        int curBody = JRMCoreH.getInt(player, "jrmcBdy");
                        if (curBody > 0) {
                            JRMCoreH.setInt(curBody - hpPercentageDamageDrown, player, "jrmcBdy");
                        }
                    }
                } else if (event.source.func_82725_o()) { // Poison damage
                    // A poison-source hit is rescaled only while one of these two potions is
                    // active; otherwise the vanilla amount passes through unchanged.
                    if (player.func_70644_a(Potion.field_76436_u) || player.func_70644_a(Potion.field_82731_v)) {
                        // If both potions are active, the first one's effect supplies the
                        // amplifier.
                        PotionEffect effect = player.func_70660_b(player.func_70644_a(Potion.field_76436_u) ? Potion.field_76436_u : Potion.field_82731_v);
                        // The amplifier is zero-based, so +1 makes the lowest level count once:
                        // with poisonDamage 0.05, maxHealth 200 and amplifier 1, the hit removes
                        // 0.05 * 2 * 200 = 20.
                        int amplifier = effect.func_76458_c() + 1;
                        float poisonDamageApplied = (float) (DamageScalingConfig.poisonDamage * amplifier * maxHealth);

                        event.ammount = 1;
                        // Subtract the calculated poison damage from the player's body health
                        int curBody = JRMCoreH.getInt(player, "jrmcBdy");
                        if (curBody > 0) {
                            // The cast truncates toward zero, so 97 minus 12.5 stores 84.
                            JRMCoreH.setInt((int) (curBody - poisonDamageApplied), player, "jrmcBdy");
                        }
                    }
                }
            }
        }

        /**
         * Runs on every update tick for each player: water breathing for two races first, then
         * regen healing on jrmcBdy.
         */
        @SubscribeEvent
        public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
            if (event.entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) event.entity;
                float maxHealth = getMaxHealth(player);

                // Apply Water Breathing to races 4 and 5 while in water
                int race = JRMCoreH.getByte(player, "jrmcRace");
                // While races 4 and 5 are in water, a fresh 600-tick effect with amplifier 1 is
                // applied on every tick, so it does not run out while they stay submerged.
                if ((race == 4 || race == 5) && isUnderwater(player)) {
                    player.func_70690_d(new PotionEffect(Potion.field_76427_o.field_76415_H, 600, 1));
                }

                if (player.func_70644_a(Potion.field_76428_l)) {
                    PotionEffect effect = player.func_70660_b(Potion.field_76428_l);
                    int amplifier = effect.func_76458_c();
                    int duration = effect.func_76459_b();

                    // Heals when the remaining duration is a multiple of 50 >> amplifier: every 50
                    // ticks at 0, 25 at 1, 12 at 2, every tick from 6 on.
                    if (duration > 0 && duration % Math.max(1, 50 >> amplifier) == 0) {
                        // Math.max above keeps the divisor at least 1, because from amplifier 6 on
                        // 50 >> amplifier is 0 and a modulo by zero would throw. With amplifier 1,
                        // regenRestore 0.05 and maxHealth 200, the heal is 0.05 * 2 * 200 = 20
                        // every 25 ticks.
                        float percentageHeal = (float) (DamageScalingConfig.regenRestore * (amplifier + 1) * maxHealth);

                        int curBody = JRMCoreH.getInt(player, "jrmcBdy");
                        // Below the maximum the full heal is added, which can overshoot (190 + 20
                        // = 210); at or above it, the next healing tick sets jrmcBdy back to
                        // maxHealth.
                        if (curBody < maxHealth) {
                            JRMCoreH.setInt(curBody + percentageHeal, player, "jrmcBdy");
                        } else {
                            JRMCoreH.setInt(maxHealth, player, "jrmcBdy");
                        }
                    }
                }
            }
        }

        // Helper method to check if player is underwater
        private boolean isUnderwater(EntityPlayer player) {
            // Used only for the race 4 and 5 water breathing check.
            return player.func_70090_H();
        }

        /**
         * Passes attribute entry 2 and the jrmcPwrtyp, jrmcRace and jrmcClass bytes to
         * JRMCoreH.stat; every percentage in this handler multiplies the returned value.
         */
        private float getMaxHealth(EntityPlayer player) {
            int[] attributes = JRMCoreH.PlyrAttrbts(player);
            byte powerType = JRMCoreH.getByte(player, "jrmcPwrtyp");
            byte race = JRMCoreH.getByte(player, "jrmcRace");
            byte playerClass = JRMCoreH.getByte(player, "jrmcClass");
            return JRMCoreH.stat(player, 2, powerType, 2, attributes[2], race, playerClass, 0.0F);
        }
    }

    /**
     * Mobs have no jrmcBdy, so this handler rewrites event.ammount itself and heals through the
     * entity, using func_110138_aP as the maximum.
     */
    public static class MobDamageHandler {

        @SubscribeEvent
        public void onLivingHurt(LivingHurtEvent event) {
            if (event.entity instanceof EntityLivingBase) {
                EntityLivingBase entity = (EntityLivingBase) event.entity;

                if (!(entity instanceof EntityPlayer)) {
                    // The amount replaces whatever vanilla dealt: with a maximum of 20 and the
                    // defaults, fire becomes 1 and lava 2.
                    float maxHealth = entity.func_110138_aP();
                    float hpPercentageDamage = (float) DamageScalingConfig.fireDamage * maxHealth;
                    float lavaDamage = (float) DamageScalingConfig.lavaDamage * maxHealth;

                    if (event.source.func_76347_k() || event.source == DamageSource.field_76371_c) {
                        // Both tests run in order, so a lava hit that also passes the fire test is
                        // set to the fire amount first and then overwritten by the lava amount;
                        // swapping them would leave lava at the fire value.
                        if (event.source.func_76347_k()) {
                            event.ammount = hpPercentageDamage;
                        }
                        if (event.source == DamageSource.field_76371_c) {
                            event.ammount = lavaDamage;
                        }
                    } else if (event.source == DamageSource.field_76369_e) {
                        // Drowning takes the same amount as fire here.
                        event.ammount = hpPercentageDamage;
                    } else if (event.source.func_82725_o()) { // Poison damage
                        if (entity.func_70644_a(Potion.field_76436_u) || entity.func_70644_a(Potion.field_82731_v)) {
                            PotionEffect effect = entity.func_70660_b(entity.func_70644_a(Potion.field_76436_u) ? Potion.field_76436_u : Potion.field_82731_v);
                            int amplifier = effect.func_76458_c() + 1;
                            float poisonDamageApplied = (float) DamageScalingConfig.poisonDamage * amplifier * maxHealth;

                            // The amount is replaced, not added to: amplifier 0 on a maximum of 20
                            // gives 0.05 * 1 * 20 = 1.
                            event.ammount = poisonDamageApplied;
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
            if (event.entity instanceof EntityLivingBase) {
                EntityLivingBase entity = (EntityLivingBase) event.entity;

                if (!(entity instanceof EntityPlayer)) {
                    float maxHealth = entity.func_110138_aP();

                    if (entity.func_70644_a(Potion.field_76428_l)) {
                        PotionEffect effect = entity.func_70660_b(Potion.field_76428_l);
                        int amplifier = effect.func_76458_c();
                        int duration = effect.func_76459_b();

                        // Heal every (50 >> amplifier) ticks, scaled by the amplifier
                        if (duration > 0 && duration % Math.max(1, 50 >> amplifier) == 0) {
                            // This uses the same tick schedule as the player handler, but the heal
                            // goes through func_70691_i: with amplifier 0 and maximum 20 it
                            // restores 1 every 50 ticks.
                            float percentageHeal = (float) DamageScalingConfig.regenRestore * (amplifier + 1) * maxHealth;
                            entity.func_70691_i(percentageHeal);
                        }
                    }
                }
            }
        }
    }
}
