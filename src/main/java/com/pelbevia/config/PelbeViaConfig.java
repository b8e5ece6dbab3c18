/*
 * Holds the colour-grading settings as one shared instance, persisted as pretty-printed JSON at a
 * path relative to the working directory. load replaces the instance with the parsed file, or
 * writes the defaults when no file exists; resetAll and save write the current values back.
 */
package com.pelbevia.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class PelbeViaConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File CONFIG_FILE = new File("config/pelbevia/config.json");
    /**
     * Replaced only by load; callers should fetch it through getInstance each time rather than
     * keep an old reference across a load.
     */
    private static PelbeViaConfig instance = new PelbeViaConfig();

    // Fundamental Settings
    public float gamma = 1.0f;
    public float brightness = 0.0f;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    public float vibrance = 0.0f;
    public float hue = 0.0f;
    public float exposure = 0.0f;

    // Advanced Custom Controls
    public float temperature = 0.0f;
    public float tint = 0.0f;
    public float redGain = 1.0f;
    public float greenGain = 1.0f;
    public float blueGain = 1.0f;
    public float shadows = 0.0f;
    public float highlights = 0.0f;
    public float bloom = 0.0f;

    // Filter Mode
    public int filterMode = 0;

    public static PelbeViaConfig getInstance() {
        return instance;
    }

    /**
     * Restores the same values as the field initialisers and then persists them, so a reset
     * survives a restart.
     */
    public void resetAll() {
        this.gamma = 1.0f;
        this.brightness = 0.0f;
        this.contrast = 1.0f;
        this.saturation = 1.0f;
        this.vibrance = 0.0f;
        this.hue = 0.0f;
        this.exposure = 0.0f;
        this.temperature = 0.0f;
        this.tint = 0.0f;
        this.redGain = 1.0f;
        this.greenGain = 1.0f;
        this.blueGain = 1.0f;
        this.shadows = 0.0f;
        this.highlights = 0.0f;
        this.bloom = 0.0f;
        this.filterMode = 0;
        this.save();
    }

    /**
     * Failures are printed and swallowed, so callers never see an error and the in-memory values
     * stay in effect even when the write fails.
     */
    public void save() {
        try {
            File configDir = CONFIG_FILE.getParentFile();
            if (configDir != null && !configDir.exists()) {
                configDir.mkdirs();
            }
            try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        if (CONFIG_FILE.exists()) {
            try (FileReader reader = new FileReader(CONFIG_FILE)) {
                // Gson builds through the no-arg constructor, so keys absent from the file keep
                // their field defaults, and static members such as instance are not read or
                // written.
                PelbeViaConfig loaded = GSON.fromJson(reader, PelbeViaConfig.class);
                // An empty file parses to null; the current instance is then kept rather than
                // replaced.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
            }
        } else {
            instance.save(); // Create default
        }
    }
}
