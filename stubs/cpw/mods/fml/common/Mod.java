// Stand-in for Forge's @Mod annotation (Minecraft 1.7.10 with Forge), kept at run time.
package cpw.mods.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid();

    String name();

    String version();

    String dependencies();

    // Marks the methods the host calls at each loading stage.
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }
}
