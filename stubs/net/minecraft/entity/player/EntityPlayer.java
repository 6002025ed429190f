// Stand-in for Minecraft's player (Minecraft 1.7.10); JRMCoreH keeps its body values.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;

public class EntityPlayer extends EntityLivingBase {
    public EntityPlayer() {
        super(20F);
    }
}
