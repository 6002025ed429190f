// Stand-in for the JRMCore mod's helper: per-player values and attributes; max body is attribute × 10.
package JinRyuu.JRMCore;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

public class JRMCoreH {
    private static final Map<EntityPlayer, Map<String, Integer>> values = new HashMap<>();
    private static final Map<EntityPlayer, int[]> attributes = new HashMap<>();

    public static int getInt(EntityPlayer player, String key) {
        return values.computeIfAbsent(player, p -> new HashMap<>()).getOrDefault(key, 0);
    }

    public static byte getByte(EntityPlayer player, String key) {
        return (byte) getInt(player, key);
    }

    // Stores the value cut to an int.
    public static void setInt(float value, EntityPlayer player, String key) {
        values.computeIfAbsent(player, p -> new HashMap<>()).put(key, (int) value);
    }

    public static int[] PlyrAttrbts(EntityPlayer player) {
        return attributes.computeIfAbsent(player, p -> new int[6]);
    }

    public static int stat(EntityPlayer player, int stat, int powerType, int attributeId, int attribute, int race, int classId, float bonus) {
        return attribute * 10;
    }
}
