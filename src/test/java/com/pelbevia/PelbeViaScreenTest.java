package com.pelbevia;

import com.pelbevia.config.PelbeViaConfig;
import com.pelbevia.config.Preset;
import com.pelbevia.config.PresetManager;
import com.pelbevia.render.PostProcessorHandler;
import net.minecraft.client.gl.PostEffectProcessor;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.client.gui.widget.SliderWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.Identifier;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static com.pelbevia.Studio.*;
import static org.junit.jupiter.api.Assertions.*;

class PelbeViaScreenTest {
    @BeforeAll
    static void start() {
        deleteConfig(new File("config"));
        // Called directly rather than through Main, so no standard input is read.
        new PelbeViaClient().onInitializeClient();
    }

    @BeforeEach
    void openStudio() {
        PelbeViaConfig.getInstance().resetAll();
        // Loading again after the wipe brings back the three built-in presets, which the size
        // checks below expect.
        deleteConfig(new File("config/pelbevia/presets"));
        PresetManager.loadPresets();
        open();
    }

    private static PelbeViaConfig config() {
        return PelbeViaConfig.getInstance();
    }

    /**
     * setValue clamps to 0..1, applies the value and relabels the slider, so the old label no
     * longer finds it after a move.
     */
    private static void move(String slider, double position) {
        ((SliderWidget) widget(slider)).setValue(position);
    }

    private static void type(String field, String text) {
        ((TextFieldWidget) widget(field)).write(text);
    }

    /**
     * A preset row's buttons follow its Load button in children(); as the test below uses them,
     * column 1 is Delete and column 2 is Export.
     */
    private static void pressInRow(String preset, int column) {
        ((ButtonWidget) client.currentScreen.children().get(messages().indexOf("Load: " + preset) + column)).onPress();
    }

    @Test
    void effectIsDrawnWithTheSettingsAndFollowsSliders() throws Exception {
        move("Gamma: 1.00", 0.5); // saved before the effect is loaded
        client.render();
        PostEffectProcessor effect = PostProcessorHandler.getShaderProcessor();
        assertEquals(Identifier.of("pelbevia", "shaders/post/color_grade.json"), effect.id);
        assertSame(effect, PostEffectProcessor.drawn);
        // Half way on the Gamma slider gives 2.0.
        assertArrayEquals(new float[]{2.0f}, effect.uniforms.get("u_Gamma"));

        // Every uniform set is declared by the shader program, so the game does not drop it
        String program = new String(getClass().getResourceAsStream("/assets/pelbevia/shaders/program/color_grade.json").readAllBytes());
        // A quoted name anywhere in the program file passes, so this is a text search, not a parse
        // of its uniform list.
        effect.uniforms.keySet().forEach(name -> assertTrue(program.contains("\"" + name + "\""), name));
        assertEquals(14, effect.uniforms.size());

        press("Advanced");
        move("Red Gain: 1.00", 0.25);
        // No frame runs between the move and the check, so applying the slider itself updates the
        // live effect; 0.25 on Red Gain gives 0.5.
        assertArrayEquals(new float[]{0.5f, 1.0f, 1.0f}, effect.uniforms.get("u_RGBBalance"));

        PostProcessorHandler.setActive(false);
        // Cleared first, so a null afterwards proves this frame drew nothing.
        PostEffectProcessor.drawn = null;
        client.render();
        assertNull(PostEffectProcessor.drawn);
        // The handler's switch is static, so it is turned back on for later tests.
        PostProcessorHandler.setActive(true);
    }

    @Test
    void tabsShowTheirControls() {
        String[][] tabs = {{"Advanced", "Temperature: 0.00"}, {"Filters", "[Active] None / Off"}, {"Presets", "Save Preset"}, {"Basic", "Gamma: 1.00"}};
        for (int i = 0; i < tabs.length; i++) {
            press(tabs[i][0]);
            assertTrue(messages().contains("> " + tabs[i][0] + " <"));
            assertTrue(messages().contains(tabs[i][1]));
            // (i + 3) % 4 picks the previous pair; for example, at i = 0 Basic's Gamma: 1.00 must
            // be gone once Advanced is open.
            assertFalse(messages().contains(tabs[(i + 3) % 4][1]));
        }
    }

    @Test
    void slidersSetTheirFieldSaveAndShowTheValue() throws Exception {
        move("Hue Shift: 0.00", 0.75);
        // Position 0.75 maps to 90.
        assertEquals(90.0f, config().hue);
        assertTrue(messages().contains("Hue Shift: 90.00"));

        press("Advanced");
        move("Blue Gain: 1.00", 0.25);
        assertEquals(0.5f, config().blueGain);
        assertTrue(messages().contains("Blue Gain: 0.50"));
        // saved() reads config.json, so both edits were written at once.
        assertEquals(90.0f, saved().hue);
        assertEquals(0.5f, saved().blueGain);
    }

    @Test
    void searchKeepsTheSlidersWhoseLabelHoldsIt() {
        press("Advanced");
        // Upper-case GAIN still matches the Gain labels.
        type("Search...", "GAIN");
        List<String> sliders = client.currentScreen.children().stream().filter(widget -> widget instanceof SliderWidget)
                .map(widget -> widget.getMessage().getString()).collect(Collectors.toList());
        assertEquals(List.of("Red Gain: 1.00", "Green Gain: 1.00", "Blue Gain: 1.00"), sliders);
    }

    @Test
    void filterIsSetSavedAndMarkedActive() throws Exception {
        press("Filters");
        press("Sepia");
        assertEquals(2, config().filterMode);
        assertEquals(2, saved().filterMode);
        // Sepia gains the [Active] prefix and None / Off loses it.
        assertTrue(messages().containsAll(List.of("[Active] Sepia", "None / Off")));
    }

    @Test
    void resetAllRestoresEveryDefaultAndSaves() throws Exception {
        // getFields covers public fields only; each instance field gets 7 if it is an int and 7.0f
        // otherwise.
        for (Field field : PelbeViaConfig.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.set(config(), field.getType() == int.class ? (Object) 7 : (Object) 7.0f);
            }
        }
        press("Reset All");
        String defaults = GSON.toJson(new PelbeViaConfig());
        assertEquals(defaults, GSON.toJson(config()));
        assertEquals(defaults, GSON.toJson(saved()));
    }

    @Test
    void presetRowsLoadExportAndDelete() throws Exception {
        press("Presets");
        press("Load: Vivid Colors");
        assertEquals(1.45f, config().saturation);
        assertEquals(1.45f, saved().saturation);

        pressInRow("Sunset Warmth", 2);
        // Export puts the preset on the clipboard as JSON.
        Preset exported = GSON.fromJson(client.keyboard.getClipboard(), Preset.class);
        assertEquals("Sunset Warmth", exported.name);
        assertEquals(0.45f, exported.temperature);

        pressInRow("Dark Fantasy", 1);
        assertFalse(messages().contains("Load: Dark Fantasy"));
        // Delete removes the row and the file dark_fantasy.json.
        assertFalse(new File("config/pelbevia/presets/dark_fantasy.json").exists());
    }

    @Test
    void importFromClipboardSavesAndAppliesOnlyAPreset() throws Exception {
        press("Presets");
        // Neither malformed JSON nor JSON without a name may change the settings or add a preset.
        for (String notAPreset : new String[]{"not json {", "{\"gamma\": 3.0}"}) {
            client.keyboard.setClipboard(notAPreset);
            press("Import Preset from Clipboard");
            assertEquals(1.0f, config().gamma);
            assertEquals(3, PresetManager.getPresets().size());
        }

        client.keyboard.setClipboard("{\"name\": \"Imported\", \"gamma\": 2.0}");
        press("Import Preset from Clipboard");
        assertEquals(2.0f, config().gamma);
        assertEquals(2.0f, saved().gamma);
        assertTrue(messages().contains("Load: Imported"));
        assertTrue(new File("config/pelbevia/presets/imported.json").exists());
    }

    @Test
    void savedPresetIsListedAtOnceAndReadBackAfterARestart() throws Exception {
        move("Gamma: 1.00", 0.5);
        press("Presets");
        type("Preset Name", "My Look");
        press("Save Preset");
        assertTrue(messages().contains("Load: My Look"));
        // The three built-in presets plus the new one.
        assertEquals(4, Collections.frequency(messages(), "Delete"));

        // The in-memory state is overwritten, then both are read back from disk, as a restart
        // would.
        config().gamma = 0.0f;
        PresetManager.getPresets().clear();
        PelbeViaConfig.load();
        PresetManager.loadPresets();
        assertEquals(2.0f, config().gamma);
        assertEquals(2.0f, PresetManager.getPresets().stream().filter(preset -> preset.name.equals("My Look")).findFirst().orElseThrow().gamma);

        // A file that is not JSON is skipped at a restart; the rest still loads
        Files.writeString(Path.of("config/pelbevia/config.json"), "{");
        Files.writeString(Path.of("config/pelbevia/presets/broken.json"), "{");
        PelbeViaConfig.load();
        PresetManager.loadPresets();
        // Gamma stays 2.0 after the unreadable config.json, so that failed load leaves the current
        // values in place.
        assertEquals(2.0f, config().gamma);
        // broken.json is skipped and the other four presets load.
        assertEquals(4, PresetManager.getPresets().size());
    }
}
