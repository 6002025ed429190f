// Stand-in for Forge's config file (Minecraft 1.7.10 with Forge): entries kept as "category.key=value".
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    private final Properties entries = new Properties();

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                entries.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    // Enters the default for a key the file lacks.
    public Property get(String category, String key, double defaultValue, String comment) {
        // The comment argument is dropped here, while Forge's Configuration keeps it and writes it
        // above the entry on save.
        String name = category + "." + key;
        entries.putIfAbsent(name, Double.toString(defaultValue));
        return new Property(entries.getProperty(name));
    }

    public void save() {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            entries.store(out, "Fractions of max health (0-1.0 = 0%-100%)");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
