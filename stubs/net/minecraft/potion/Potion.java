// Stand-in for Minecraft's potions (Minecraft 1.7.10), by id.
package net.minecraft.potion;

public class Potion {
    public static final Potion field_76428_l = new Potion(10); // regeneration
    public static final Potion field_76427_o = new Potion(13); // water breathing
    public static final Potion field_76436_u = new Potion(19); // poison
    public static final Potion field_82731_v = new Potion(20); // wither

    // The id
    public final int field_76415_H;

    private Potion(int id) {
        this.field_76415_H = id;
    }
}
