/*
 * Checks the damage-scaling handlers by posting hurt and update events on the shared bus. It then
 * reads back the event amount, the JRMCoreH body value of players and the health of mobs. The mod
 * is loaded once, with its config in a fresh temporary folder, and a player's max body is
 * attribute index 2 times 10 through the stubbed stat. All tests share the static config fractions
 * and the bus, so a test that changes a fraction sets it back before leaving.
 */
package com.example.damagescalingmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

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

// One class, so preInit registers the handlers on the static bus once per run.
public class DamageScalingModTest {
    private static File config;

    @BeforeClass
    public static void loadMod() throws IOException {
        // A new temp folder means no file exists yet, so every default has to be written, and the
        // config subfolder is created on save.
        config = new File(Files.createTempDirectory("dsm").toFile(), "config/damagescalingmod.cfg");
        new DamageScalingMod().preInit(new FMLPreInitializationEvent(config));
    }

    // A player with max body attribute × 10
    private static EntityPlayer player(int race, int attribute, int body) {
        EntityPlayer player = new EntityPlayer();
        JRMCoreH.setInt(race, player, "jrmcRace");
        JRMCoreH.PlyrAttrbts(player)[2] = attribute;
        JRMCoreH.setInt(body, player, "jrmcBdy");
        return player;
    }

    private static int body(EntityPlayer player) {
        return JRMCoreH.getInt(player, "jrmcBdy");
    }

    private static void add(EntityLivingBase entity, Potion potion, int duration, int amplifier) {
        entity.func_70690_d(new PotionEffect(potion.field_76415_H, duration, amplifier));
    }

    // Posts a hit of 2 and returns the amount the handlers leave.
    private static float hurt(EntityLivingBase entity, DamageSource source) {
        LivingHurtEvent event = new LivingHurtEvent(entity, source, 2F);
        MinecraftForge.EVENT_BUS.post(event);
        return event.ammount;
    }

    private static void update(EntityLivingBase entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(entity));
    }

    @Test
    public void preInitWritesDefaultsAndAnEditedValueIsUsed() throws IOException {
        Properties saved = new Properties();
        saved.load(new FileInputStream(config));
        String[] keys = {"Lava Damage", "Fire Damage", "Poison Damage", "Drowning Damage", "Regen Restore"};
        double[] defaults = {0.1, 0.05, 0.05, 0.1, 0.05};
        // Exactly one entry per fraction, each under the general category with its range note as
        // part of the key text.
        assertEquals(5, saved.size());
        for (int i = 0; i < keys.length; i++) {
            String key = "general." + keys[i] + "(0-1.0 = 0%-100% of player hp)";
            assertEquals(key, defaults[i], Double.parseDouble(saved.getProperty(key)), 1e-6);
        }
        EntityPlayer player = player(0, 20, 190);
        // Lava takes 0.1 of max body 200: 190 - 20 = 170.
        hurt(player, DamageSource.field_76371_c);
        assertEquals(170, body(player));

        saved.setProperty("general.Lava Damage(0-1.0 = 0%-100% of player hp)", "0.2");
        saved.store(new FileOutputStream(config), null);
        try {
            // Rereading the file through init alone picks up the edited 0.2 without preInit
            // running again.
            DamageScalingConfig.init(new FMLPreInitializationEvent(config));
            hurt(player, DamageSource.field_76371_c);
            // At 0.2 the same hit takes 40: 170 - 40 = 130.
            assertEquals(130, body(player));
        } finally {
            // The fraction is a static field every test reads, so it goes back to the 0.1 default
            // even when the assertion above fails.
            DamageScalingConfig.lavaDamage = 10F / 100F;
        }
    }

    @Test
    public void playerHitTakesScaledDamageOffBody() {
        EntityPlayer player = player(0, 20, 190);
        // Drowning takes 0.1 × 200 = 20 off body, while the amount left for the host to deal drops
        // from 2 to 1.
        assertEquals(1F, hurt(player, DamageSource.field_76369_e), 0F);
        assertEquals(170, body(player));
    }

    @Test
    public void playerFireLavaAndDrowningBranches() {
        EntityPlayer player = player(0, 20, 190);
        assertEquals(1F, hurt(player, DamageSource.inFire), 0F);
        // Fire takes 0.05 × 200 = 10.
        assertEquals(180, body(player));
        // Max body is read anew on each event; lava takes only its own fraction.
        JRMCoreH.PlyrAttrbts(player)[2] = 40;
        assertEquals(1F, hurt(player, DamageSource.field_76371_c), 0F);
        // Max is now 400, so 180 - 0.1 × 400 = 140.
        assertEquals(140, body(player));

        EntityPlayer down = player(0, 20, 0);
        hurt(down, DamageSource.inFire);
        hurt(down, DamageSource.field_76371_c);
        hurt(down, DamageSource.field_76369_e);
        // A body already at 0 stays at 0 through all three hits instead of going negative.
        assertEquals(0, body(down));

        // Races 4 and 5 take nothing from drowning: the amount becomes 0 and body stays 190.
        for (int race = 4; race <= 5; race++) {
            player = player(race, 20, 190);
            assertEquals(0F, hurt(player, DamageSource.field_76369_e), 0F);
            assertEquals(190, body(player));
        }
    }

    @Test
    public void playerPoisonAndWitherScaleAndTruncate() {
        EntityPlayer player = player(0, 20, 190);
        // Magic with no poison or wither passes through unchanged and body is untouched.
        assertEquals(2F, hurt(player, DamageSource.magic), 0F);
        assertEquals(190, body(player));
        add(player, Potion.field_76436_u, 100, 1);
        assertEquals(1F, hurt(player, DamageSource.magic), 0F);
        // Poison II takes 0.05 × 200 for each of its two levels, 20 in all, so 190 falls to 170
        // and the amount drops to 1.
        assertEquals(170, body(player));

        // Max 410: 190 - 20.5 = 169.5 is cut to 169.
        EntityPlayer withered = player(0, 41, 190);
        add(withered, Potion.field_82731_v, 100, 0);
        hurt(withered, DamageSource.magic);
        assertEquals(169, body(withered));
    }

    @Test
    public void playerRegenerationHealsBodyOnItsTicks() {
        EntityPlayer player = player(0, 20, 190);
        player.health = 10F;
        add(player, Potion.field_76428_l, 100, 1);
        update(player);
        // 100 is a multiple of 50 >> 1 = 25, so this tick heals 10 per level, 20 in all, onto
        // body, while health stays at 10.
        assertEquals(210, body(player));
        assertEquals(10F, player.health, 0F);
        update(player);
        // Body above the max of 200 is brought back to 200 on the next update.
        assertEquals(200, body(player));

        EntityPlayer off = player(0, 20, 190);
        // 99 is no multiple of 25, and 25 is no multiple of 50 >> 0 = 50, so neither of the two
        // updates heals.
        add(off, Potion.field_76428_l, 99, 1);
        update(off);
        add(off, Potion.field_76428_l, 25, 0);
        update(off);
        assertEquals(190, body(off));

        // From amplifier 6 on, 50 >> amplifier is 0: heals every tick.
        add(off, Potion.field_76428_l, 7, 6);
        update(off);
        // Seven levels of 10 each give 190 + 70 = 260, past the max.
        assertEquals(260, body(off));
    }

    @Test
    public void waterBreathingForRacesFourAndFiveUnderWater() {
        EntityPlayer race4 = player(4, 20, 190);
        EntityPlayer race5 = player(5, 20, 190);
        EntityPlayer race0 = player(0, 20, 190);
        EntityPlayer dry = player(4, 20, 190);
        race4.inWater = race5.inWater = race0.inWater = true;
        for (EntityPlayer player : new EntityPlayer[] {race4, race5, race0, dry}) {
            update(player);
        }
        // Only the in-water players of races 4 and 5 get water breathing, here lasting 600 ticks;
        // race 0 and the dry race 4 player get none.
        assertEquals(600, race4.func_70660_b(Potion.field_76427_o).func_76459_b());
        assertTrue(race5.func_70644_a(Potion.field_76427_o));
        assertFalse(race0.func_70644_a(Potion.field_76427_o));
        assertFalse(dry.func_70644_a(Potion.field_76427_o));
    }

    @Test
    public void mobHitsBecomeFractionsOfMaxHealth() {
        EntityLivingBase mob = new EntityLivingBase(20F);
        // Mob hits become fractions of max health 20: fire gives 0.05 × 20 = 1 and lava 0.1 × 20 =
        // 2.
        assertEquals(1F, hurt(mob, DamageSource.inFire), 1e-4F);
        assertEquals(2F, hurt(mob, DamageSource.field_76371_c), 1e-4F);
        assertEquals(1F, hurt(mob, DamageSource.field_76369_e), 1e-4F);
        // Magic with no poison or wither stays at 2.
        assertEquals(2F, hurt(mob, DamageSource.magic), 0F);
        add(mob, Potion.field_82731_v, 100, 1);
        // Wither II gives 0.05 × 20 × 2 = 2.
        assertEquals(2F, hurt(mob, DamageSource.magic), 1e-4F);
        add(mob, Potion.field_76436_u, 100, 2);
        // Poison III, with wither still active, gives 0.05 × 20 × 3 = 3.
        assertEquals(3F, hurt(mob, DamageSource.magic), 1e-4F);
    }

    @Test
    public void mobRegenerationHealsOnItsTicks() {
        EntityLivingBase mob = new EntityLivingBase(20F);
        mob.health = 10F;
        add(mob, Potion.field_76428_l, 100, 1);
        update(mob);
        // Regeneration II on a tick heals 0.05 × 20 × 2 = 2, taking health from 10 to 12.
        assertEquals(12F, mob.health, 1e-4F);
        add(mob, Potion.field_76428_l, 99, 1);
        update(mob);
        assertEquals(12F, mob.health, 1e-4F);
        add(mob, Potion.field_76428_l, 7, 6);
        update(mob);
        // Amplifier 6 heals on every tick: 12 + 0.05 × 20 × 7 = 19, still under max 20.
        assertEquals(19F, mob.health, 1e-4F);
    }
}
