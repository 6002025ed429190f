/*
 * Runs the damage-scaling mod outside a game and prints what its handlers leave. It loads the
 * config through preInit, which registers the handlers on the shared static bus. It then posts
 * hurt and update events for two players and a mob. Each line reports the event amount and, for
 * players, their JRMCoreH body value or, for the mob, its health.
 */
package com.example.damagescalingmod;

import java.io.File;

import JinRyuu.JRMCore.JRMCoreH;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Does the host's part: loads the mod through preInit and posts events on the bus, as Forge would.
 */
public class DamageScalingExample {

    public static void main(String[] args) {
        // Without an argument the config file goes to a path relative to the working directory,
        // and preInit writes its defaults there.
        File config = new File(args.length > 0 ? args[0] : "config/damagescalingmod.cfg");
        new DamageScalingMod().preInit(new FMLPreInitializationEvent(config));

        EntityLivingBase mob = new EntityLivingBase(20F);
        // Hits here only change the event amount and never lower health, so the mob stays at 10
        // until the regeneration step, which the tests show lifting 10 to 12.
        mob.health = 10F;
        run("player race 0", player(0));
        run("player race 4", player(4));
        run("mob", mob);
    }

    // Max body 200, jrmcBdy 190
    private static EntityPlayer player(int race) {
        EntityPlayer player = new EntityPlayer();
        JRMCoreH.setInt(race, player, "jrmcRace");
        JRMCoreH.PlyrAttrbts(player)[2] = 20;
        JRMCoreH.setInt(190, player, "jrmcBdy");
        return player;
    }

    private static void run(String whom, EntityLivingBase entity) {
        hurt(whom, entity, "fire hit", DamageSource.inFire);
        hurt(whom, entity, "lava hit", DamageSource.field_76371_c);
        hurt(whom, entity, "drowning hit", DamageSource.field_76369_e);
        // A magic hit only shrinks with poison or wither active; without one, the tests see the
        // full 2 come back.
        entity.func_70690_d(new PotionEffect(Potion.field_76436_u.field_76415_H, 100, 1));
        hurt(whom, entity, "magic hit with poison II", DamageSource.magic);
        if (entity instanceof EntityPlayer) {
            // The flag is set only around this single update, so the water check sees the entity
            // in water and every later update sees it dry.
            entity.inWater = true;
            MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
            entity.inWater = false;
            System.out.println(whom + ": update under water -> " + state(entity)
                    + ", water breathing " + entity.func_70644_a(Potion.field_76427_o));
        }
        // Duration 100 falls on a regeneration tick for amplifier 1, because 100 is a multiple of
        // 50 >> 1 = 25, so this one update heals.
        entity.func_70690_d(new PotionEffect(Potion.field_76428_l.field_76415_H, 100, 1));
        update(whom, entity, "update with regeneration II at 100 ticks");
    }

    private static void hurt(String whom, EntityLivingBase entity, String what, DamageSource source) {
        // Every hit starts at 2, and the event is kept so the amount the handlers leave can be
        // read back after posting.
        LivingHurtEvent event = new LivingHurtEvent(entity, source, 2F);
        MinecraftForge.EVENT_BUS.post(event);
        System.out.println(whom + ": " + what + " of 2 -> ammount " + event.ammount + ", " + state(entity));
    }

    private static void update(String whom, EntityLivingBase entity, String what) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
        System.out.println(whom + ": " + what + " -> " + state(entity));
    }

    /**
     * Players are shown by body, since the tests find the handlers leave a player's health
     * untouched.
     */
    private static String state(EntityLivingBase entity) {
        if (entity instanceof EntityPlayer) {
            return "jrmcBdy " + JRMCoreH.getInt((EntityPlayer) entity, "jrmcBdy");
        }
        return "health " + entity.health;
    }
}
