/*
 * Keeps the in-memory preset list in step with one JSON file per preset in a presets directory.
 * Every save or delete rewrites disk first and then reloads the whole list, so the list always
 * mirrors the directory. On the first load, when the directory is missing, three built-in presets
 * are written. Imports arrive as JSON text, are saved as files, and take the same reload path.
 */
package com.pelbevia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PresetManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File PRESET_DIR = new File("config/pelbevia/presets");
    /**
     * Shared and returned by reference; its contents are swapped out by every reload, so iteration
     * order follows listFiles and is not sorted.
     */
    private static final List<Preset> presets = new ArrayList<>();

    public static List<Preset> getPresets() {
        return presets;
    }

    public static void loadPresets() {
        presets.clear();
        if (!PRESET_DIR.exists()) {
            // The directory is created before the defaults are written, so the loadPresets call
            // nested inside each savePreset finds it present and does not write the defaults
            // again.
            PRESET_DIR.mkdirs();
            createDefaultPresets();
            // Saving the defaults already reloaded the list; start over to avoid duplicates
            presets.clear();
        }

        File[] files = PRESET_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try (FileReader reader = new FileReader(file)) {
                    Preset preset = GSON.fromJson(reader, Preset.class);
                    // A file that parses to null, such as an empty one, is skipped, and a
                    // malformed file is printed and skipped without stopping the loop.
                    if (preset != null) {
                        presets.add(preset);
                    }
                } catch (IOException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void savePreset(Preset preset) {
        if (!PRESET_DIR.exists()) {
            PRESET_DIR.mkdirs();
        }
        // The file name comes only from the sanitised name, so names that sanitise alike, such as
        // "Dark Fantasy" and "dark_fantasy", share a file and the later save replaces the earlier.
        File file = new File(PRESET_DIR, sanitizeFilename(preset.name) + ".json");
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(preset, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadPresets(); // Refresh the list
    }

    public static void deletePreset(Preset preset) {
        // Targets the file that savePreset would write for this name.
        File file = new File(PRESET_DIR, sanitizeFilename(preset.name) + ".json");
        if (file.exists()) {
            file.delete();
        }
        loadPresets();
    }

    public static String exportToJson(Preset preset) {
        return GSON.toJson(preset);
    }

    /**
     * Returns null, with nothing saved, for unparsable text or JSON without a name; otherwise the
     * preset is written to disk and the list reloaded before it is returned.
     */
    public static Preset importFromJson(String json) {
        try {
            Preset preset = GSON.fromJson(json, Preset.class);
            if (preset != null && preset.name != null) {
                savePreset(preset);
                return preset;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void createDefaultPresets() {
        // Vivid Colors preset
        // Create default temp instance with custom parameters
        PelbeViaConfig vividConfig = new PelbeViaConfig();
        // Settings left unset keep the PelbeViaConfig defaults, such as gamma and the three gains
        // at 1, so the preset stores neutral values for them.
        vividConfig.saturation = 1.45f;
        vividConfig.vibrance = 0.35f;
        vividConfig.contrast = 1.15f;
        vividConfig.exposure = 0.10f;
        savePreset(new Preset("Vivid Colors", vividConfig));

        // Dark Fantasy preset
        PelbeViaConfig darkConfig = new PelbeViaConfig();
        darkConfig.contrast = 1.30f;
        darkConfig.saturation = 0.75f;
        darkConfig.temperature = -0.20f;
        darkConfig.shadows = -0.30f;
        darkConfig.exposure = -0.20f;
        savePreset(new Preset("Dark Fantasy", darkConfig));

        // Sunset Warmth preset
        PelbeViaConfig sunsetConfig = new PelbeViaConfig();
        sunsetConfig.temperature = 0.45f;
        sunsetConfig.tint = 0.10f;
        sunsetConfig.vibrance = 0.25f;
        savePreset(new Preset("Sunset Warmth", sunsetConfig));
    }

    private static String sanitizeFilename(String name) {
        // Each character outside letters, digits, underscore and hyphen becomes an underscore
        // before lowercasing, for example "Vivid Colors" becomes "vivid_colors".
        return name.replaceAll("[^a-zA-Z0-9_-]", "_").toLowerCase();
    }
}
