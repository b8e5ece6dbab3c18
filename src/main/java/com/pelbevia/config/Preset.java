/*
 * Snapshot of every grading setting under a name, copied in from a PelbeViaConfig or pushed back
 * onto one, and also the shape that preset JSON files are parsed into.
 */
package com.pelbevia.config;

public class Preset {
    public String name;
    public float gamma, brightness, contrast, saturation, vibrance, hue, exposure;
    public float temperature, tint, redGain, greenGain, blueGain, shadows, highlights, bloom;
    public int filterMode;

    /**
     * Gson uses this no-arg constructor when reading preset files and clipboard imports.
     */
    public Preset() {
    }

    public Preset(String name, PelbeViaConfig config) {
        this.name = name;
        this.gamma = config.gamma;
        this.brightness = config.brightness;
        this.contrast = config.contrast;
        this.saturation = config.saturation;
        this.vibrance = config.vibrance;
        this.hue = config.hue;
        this.exposure = config.exposure;
        this.temperature = config.temperature;
        this.tint = config.tint;
        this.redGain = config.redGain;
        this.greenGain = config.greenGain;
        this.blueGain = config.blueGain;
        this.shadows = config.shadows;
        this.highlights = config.highlights;
        this.bloom = config.bloom;
        this.filterMode = config.filterMode;
    }

    /**
     * Overwrites every setting on the target and saves it to disk at once. The renderer is not
     * refreshed here; callers run that step themselves.
     */
    public void applyTo(PelbeViaConfig config) {
        config.gamma = this.gamma;
        config.brightness = this.brightness;
        config.contrast = this.contrast;
        config.saturation = this.saturation;
        config.vibrance = this.vibrance;
        config.hue = this.hue;
        config.exposure = this.exposure;
        config.temperature = this.temperature;
        config.tint = this.tint;
        config.redGain = this.redGain;
        config.greenGain = this.greenGain;
        config.blueGain = this.blueGain;
        config.shadows = this.shadows;
        config.highlights = this.highlights;
        config.bloom = this.bloom;
        config.filterMode = this.filterMode;
        config.save();
    }
}
