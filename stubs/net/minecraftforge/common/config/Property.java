// Stand-in for one Forge config entry (Minecraft 1.7.10 with Forge).
package net.minecraftforge.common.config;

public class Property {
    private final String value;

    Property(String value) {
        this.value = value;
    }

    // Gives the default for a value that is no number.
    public double getDouble(double defaultValue) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
