/*
 * Holds five fractions of maximum health that the damage handlers multiply on each event, read
 * once during pre-initialisation from the Forge config file.
 */
package com.example.damagescalingmod;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.common.config.Configuration;

public class DamageScalingConfig {

    /**
     * Defaults are float divisions widened to double, so 10F / 100F stores the float nearest 0.1
     * rather than the double 0.1.
     */
    public static double lavaDamage = 10F / 100F;
    public static double fireDamage = 5F / 100F;
    public static double poisonDamage = 5F / 100F;
    public static double drownDamage = 10F / 100F;
    public static double regenRestore = 5F / 100F;

    public static void init(FMLPreInitializationEvent event) {
        Configuration config = new Configuration(event.getSuggestedConfigurationFile());
        config.load();

        // get adds each key with its default if it is missing and returns the stored value;
        // nothing here clamps a value to the 0 to 1.0 range named in the key.
        lavaDamage = config.get(Configuration.CATEGORY_GENERAL, "Lava Damage(0-1.0 = 0%-100% of player hp)", 10F / 100F, "Scaling factor for mob health").getDouble(10F / 100F);
        fireDamage = config.get(Configuration.CATEGORY_GENERAL, "Fire Damage(0-1.0 = 0%-100% of player hp)", 5F / 100F, "Scaling factor for mob damage").getDouble(5F / 100F);
        poisonDamage = config.get(Configuration.CATEGORY_GENERAL, "Poison Damage(0-1.0 = 0%-100% of player hp)", 5F / 100F, "Scaling factor for Poison").getDouble(5F / 100F);
        drownDamage = config.get(Configuration.CATEGORY_GENERAL, "Drowning Damage(0-1.0 = 0%-100% of player hp)", 10F / 100F, "Scaling factor for Drown").getDouble(10F / 100F);
        regenRestore = config.get(Configuration.CATEGORY_GENERAL, "Regen Restore(0-1.0 = 0%-100% of player hp)", 5F / 100F, "Scaling factor for regen").getDouble(5F / 100F);

        // Saving after the reads writes any keys that get just created, so all five are in the
        // file after the first run.
        config.save();
    }
}
