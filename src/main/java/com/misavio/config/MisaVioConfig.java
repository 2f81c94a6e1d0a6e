package com.misavio.config;

import com.misavio.command.ModifyCommand;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Mob caps and mob limits of the current world, saved per world under config/mob_lite/.
 */
public class MisaVioConfig {

    /**
     * Relative to the working directory, with one file per world, named <world>.properties.
     */
    private static final Path DIR = Path.of("config", "mob_lite");

    // Vanilla mob caps, in the order of ModifyCommand.MOB_CATEGORIES
    private static final int[] DEFAULT_CAPS = {70, 10, 15, 5, 20, 5, 5, -1};

    /**
     * Static, so every instance reads and writes the file of the same world.
     */
    private static String currentWorld;

    // cap.<category> and limit.<mob> of the current world
    private final Properties settings = new Properties();

    public MisaVioConfig() {
        // No world is current yet, so this reads default.properties.
        load();
    }

    /** Name of the world in play, null before one is loaded. */
    public static String getCurrentWorld() {
        return currentWorld;
    }

    /** Makes a world current and reads its saved settings. */
    public void setCurrentWorld(String world) {
        currentWorld = world;
        // Drops the previous world's settings. Each setter has already saved them, so nothing is
        // lost.
        load();
    }

    public void setMobCap(String category, int value) {
        settings.setProperty("cap." + category, String.valueOf(value));
        save();
    }

    public int getMobCap(String category) {
        String value = settings.getProperty("cap." + category);
        // A saved value wins; otherwise the vanilla cap at the category's index is used. A
        // category outside MOB_CATEGORIES gives index -1 and throws.
        return value != null ? Integer.parseInt(value) : DEFAULT_CAPS[ModifyCommand.MOB_CATEGORIES.indexOf(category)];
    }

    public Map<String, Integer> getMobCapValues() {
        Map<String, Integer> values = new LinkedHashMap<>();
        // Keeps the order of MOB_CATEGORIES.
        ModifyCommand.MOB_CATEGORIES.forEach(category -> values.put(category, getMobCap(category)));
        return values;
    }

    /** A negative limit removes the mob's limit (unlimited). */
    public void setMobLimit(String mob, int limit) {
        if (limit < 0) {
            settings.remove("limit." + mob);
        } else {
            settings.setProperty("limit." + mob, String.valueOf(limit));
        }
        save();
    }

    public boolean hasMobLimit(String mob) {
        return settings.containsKey("limit." + mob);
    }

    public int getMobLimit(String mob) {
        // Call only after hasMobLimit. A missing key passes null to parseInt, which throws
        // NumberFormatException.
        return Integer.parseInt(settings.getProperty("limit." + mob));
    }

    public Map<String, Integer> getMobLimits() {
        Map<String, Integer> limits = new TreeMap<>();
        for (String key : settings.stringPropertyNames()) {
            // 6 is the length of "limit.", so "limit.zombie" gives zombie.
            if (key.startsWith("limit.")) limits.put(key.substring(6), Integer.parseInt(settings.getProperty(key)));
        }
        return limits;
    }

    /** Current world back to the default caps and no limits. */
    public void reset() {
        settings.clear();
        // Writes the empty file, so loading this world again also gives defaults.
        save();
    }

    private Path file() {
        return DIR.resolve((currentWorld != null ? currentWorld : "default") + ".properties");
    }

    private void load() {
        // Cleared first, so a world with no file starts empty instead of keeping the last world's
        // keys.
        settings.clear();
        try (Reader in = Files.newBufferedReader(file())) {
            settings.load(in);
        } catch (IOException e) {
            // nothing saved for this world yet
        }
    }

    private void save() {
        try {
            Files.createDirectories(DIR);
            try (Writer out = Files.newBufferedWriter(file())) {
                settings.store(out, "Mob Lite");
            }
        } catch (IOException e) {
            // Only logged. The change stays in memory but is lost once the world is loaded again.
            System.out.println("[Mob Lite] Could not save " + file() + ": " + e.getMessage());
        }
    }
}
