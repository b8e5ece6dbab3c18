/*
 * Draws the colour-grading editor on top of the running game and turns clicks into changes on the
 * shared settings. Any action that alters the visible state calls rebuildTabWidgets, which drops
 * every widget and rebuilds the tab row, the search field, the reset button and the active tab's
 * controls from the current settings. Each slider maps its 0 to 1 position onto its own range,
 * writes the value through a callback, saves the settings and refreshes the shader uniforms. The
 * Presets tab routes save, load, delete, export and clipboard import through PresetManager and
 * then rebuilds so the list matches disk.
 */
package com.pelbevia.gui;

import com.pelbevia.config.PelbeViaConfig;
import com.pelbevia.config.Preset;
import com.pelbevia.config.PresetManager;
import com.pelbevia.render.PostProcessorHandler;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.client.gui.widget.SliderWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.text.Text;

import java.util.List;

public class PelbeViaScreen extends Screen {
    private enum Tab {
        BASIC, ADVANCED, FILTERS, PRESETS
    }

    /**
     * Lives only as long as this screen object, so each newly created screen starts on the Basic
     * tab.
     */
    private Tab activeTab = Tab.BASIC;
    private TextFieldWidget searchField;
    private String searchQuery = "";
    private TextFieldWidget presetNameField;

    public PelbeViaScreen() {
        super(Text.translatable("pelbevia.gui.title"));
    }

    @Override
    protected void init() {
        super.init();
        this.clearChildren();
        int buttonWidth = 80;
        int buttonHeight = 20;
        // Four 80-wide buttons with three 5-pixel gaps span 335 pixels, so on a 427-wide screen
        // the row starts at (427 - 335) / 2 = 46.
        int startX = (width - (buttonWidth * 4 + 15)) / 2;

        // Add Tab Buttons
        this.addDrawableChild(ButtonWidget.builder(Text.literal("Basic"), button -> switchTab(Tab.BASIC))
                .dimensions(startX, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal("Advanced"), button -> switchTab(Tab.ADVANCED))
                .dimensions(startX + buttonWidth + 5, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal("Filters"), button -> switchTab(Tab.FILTERS))
                .dimensions(startX + (buttonWidth + 5) * 2, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal("Presets"), button -> switchTab(Tab.PRESETS))
                .dimensions(startX + (buttonWidth + 5) * 3, 10, buttonWidth, buttonHeight).build());

        // Add Search field
        searchField = new TextFieldWidget(this.textRenderer, 15, 38, 140, 18, Text.literal("Search..."));
        searchField.setPlaceholder(Text.literal("Search settings..."));
        // Every keystroke rebuilds the widgets; the query is lowercased and trimmed so matching in
        // createSlider ignores case and surrounding spaces.
        searchField.setChangedListener(text -> {
            searchQuery = text.toLowerCase().trim();
            rebuildTabWidgets();
        });
        // Registered as selectable but not drawable, so it takes input while render draws it by
        // hand.
        this.addSelectableChild(searchField);

        // Add Reset All button
        this.addDrawableChild(ButtonWidget.builder(Text.literal("Reset All"), button -> {
            // resetAll saves to disk, updateUniforms pushes the values to the renderer, and the
            // rebuild moves the sliders to their reset positions.
            PelbeViaConfig.getInstance().resetAll();
            PostProcessorHandler.updateUniforms();
            rebuildTabWidgets();
        }).dimensions(15, height - 28, 90, buttonHeight).build());

        rebuildTabWidgets();
    }

    private void switchTab(Tab tab) {
        this.activeTab = tab;
        rebuildTabWidgets();
    }

    /**
     * The same searchField object is added again after the clear, so its typed text survives each
     * rebuild, unlike the preset name field.
     */
    private void rebuildTabWidgets() {
        // Clear all widgets, then re-add tabs, search, reset and the active tab's controls
        this.clearChildren();
        int buttonWidth = 80;
        int buttonHeight = 20;
        int startX = (width - (buttonWidth * 4 + 15)) / 2;

        // Re-add Tab Buttons
        this.addDrawableChild(ButtonWidget.builder(Text.literal(activeTab == Tab.BASIC ? "> Basic <" : "Basic"), button -> switchTab(Tab.BASIC))
                .dimensions(startX, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal(activeTab == Tab.ADVANCED ? "> Advanced <" : "Advanced"), button -> switchTab(Tab.ADVANCED))
                .dimensions(startX + buttonWidth + 5, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal(activeTab == Tab.FILTERS ? "> Filters <" : "Filters"), button -> switchTab(Tab.FILTERS))
                .dimensions(startX + (buttonWidth + 5) * 2, 10, buttonWidth, buttonHeight).build());

        this.addDrawableChild(ButtonWidget.builder(Text.literal(activeTab == Tab.PRESETS ? "> Presets <" : "Presets"), button -> switchTab(Tab.PRESETS))
                .dimensions(startX + (buttonWidth + 5) * 3, 10, buttonWidth, buttonHeight).build());

        // Re-add Search field
        if (searchField != null) {
            this.addSelectableChild(searchField);
        }

        // Re-add Reset button
        this.addDrawableChild(ButtonWidget.builder(Text.literal("Reset All"), button -> {
            PelbeViaConfig.getInstance().resetAll();
            PostProcessorHandler.updateUniforms();
            rebuildTabWidgets();
        }).dimensions(15, height - 28, 90, buttonHeight).build());

        PelbeViaConfig config = PelbeViaConfig.getInstance();
        int startY = 65;
        int currentWidgetY = startY;
        // A 260-wide column starting 130 left of centre sits inside the panel render draws from
        // 145 left to 145 right of centre.
        int centerX = width / 2 - 130;
        int sliderWidth = 260;

        if (activeTab == Tab.BASIC) {
            // Each callback writes a field of the instance fetched above, so the values go to
            // whichever settings object was current when the tab was built.
            createSlider("Gamma", config.gamma, 0.0f, 4.0f, centerX, currentWidgetY, sliderWidth, val -> config.gamma = val);
            // Rows are 24 apart: 20 pixels of widget height plus a 4-pixel gap.
            currentWidgetY += 24;
            createSlider("Brightness", config.brightness, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.brightness = val);
            currentWidgetY += 24;
            createSlider("Contrast", config.contrast, 0.0f, 3.0f, centerX, currentWidgetY, sliderWidth, val -> config.contrast = val);
            currentWidgetY += 24;
            createSlider("Saturation", config.saturation, 0.0f, 3.0f, centerX, currentWidgetY, sliderWidth, val -> config.saturation = val);
            currentWidgetY += 24;
            createSlider("Vibrance", config.vibrance, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.vibrance = val);
            currentWidgetY += 24;
            createSlider("Hue Shift", config.hue, -180.0f, 180.0f, centerX, currentWidgetY, sliderWidth, val -> config.hue = val);
            currentWidgetY += 24;
            createSlider("Exposure (EV)", config.exposure, -3.0f, 3.0f, centerX, currentWidgetY, sliderWidth, val -> config.exposure = val);
        } else if (activeTab == Tab.ADVANCED) {
            createSlider("Temperature", config.temperature, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.temperature = val);
            currentWidgetY += 24;
            createSlider("Tint", config.tint, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.tint = val);
            currentWidgetY += 24;
            createSlider("Red Gain", config.redGain, 0.0f, 2.0f, centerX, currentWidgetY, sliderWidth, val -> config.redGain = val);
            currentWidgetY += 24;
            createSlider("Green Gain", config.greenGain, 0.0f, 2.0f, centerX, currentWidgetY, sliderWidth, val -> config.greenGain = val);
            currentWidgetY += 24;
            createSlider("Blue Gain", config.blueGain, 0.0f, 2.0f, centerX, currentWidgetY, sliderWidth, val -> config.blueGain = val);
            currentWidgetY += 24;
            createSlider("Shadows Intensity", config.shadows, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.shadows = val);
            currentWidgetY += 24;
            createSlider("Highlights Intensity", config.highlights, -1.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.highlights = val);
            currentWidgetY += 24;
            createSlider("Bloom / Glow Boost", config.bloom, 0.0f, 1.0f, centerX, currentWidgetY, sliderWidth, val -> config.bloom = val);
        } else if (activeTab == Tab.FILTERS) {
            // The array position is the value stored in filterMode, so reordering these labels
            // changes which stored mode each label selects.
            String[] filters = {"None / Off", "Black & White", "Sepia", "Vintage", "Night Vision", "Cinematic", "Cool Tone", "Warm Tone"};
            for (int i = 0; i < filters.length; i++) {
                final int filterIndex = i;
                // Marks the button whose index equals the stored mode; a mode outside 0 to 7 marks
                // none.
                this.addDrawableChild(ButtonWidget.builder(Text.literal((config.filterMode == filterIndex ? "[Active] " : "") + filters[i]), button -> {
                    config.filterMode = filterIndex;
                    config.save();
                    PostProcessorHandler.updateUniforms();
                    rebuildTabWidgets();
                }).dimensions(centerX, currentWidgetY, sliderWidth, buttonHeight).build());
                currentWidgetY += 24;
            }
        } else if (activeTab == Tab.PRESETS) {
            // A new empty field is created on every rebuild, so typed text lasts only until the
            // next rebuild.
            presetNameField = new TextFieldWidget(this.textRenderer, centerX, currentWidgetY, 170, buttonHeight, Text.literal("Preset Name"));
            presetNameField.setPlaceholder(Text.literal("New Preset Name..."));
            this.addDrawableChild(presetNameField);

            this.addDrawableChild(ButtonWidget.builder(Text.literal("Save Preset"), button -> {
                String name = presetNameField.getText().trim();
                // Blank or all-space names are ignored; the new preset snapshots the live
                // settings, and savePreset reloads the list before this rebuild reads it.
                if (!name.isEmpty()) {
                    PresetManager.savePreset(new Preset(name, PelbeViaConfig.getInstance()));
                    rebuildTabWidgets();
                }
            }).dimensions(centerX + 175, currentWidgetY, 85, buttonHeight).build());

            currentWidgetY += 30;

            // Filtering by the search query does not apply here; only sliders go through
            // createSlider.
            List<Preset> presets = PresetManager.getPresets();
            for (Preset preset : presets) {
                this.addDrawableChild(ButtonWidget.builder(Text.literal("Load: " + preset.name), button -> {
                    // applyTo saves the settings; this handler still has to refresh the uniforms
                    // and rebuild so the sliders and active filter show the loaded values.
                    preset.applyTo(PelbeViaConfig.getInstance());
                    PostProcessorHandler.updateUniforms();
                    rebuildTabWidgets();
                }).dimensions(centerX, currentWidgetY, 140, buttonHeight).build());

                this.addDrawableChild(ButtonWidget.builder(Text.literal("Delete"), button -> {
                    // deletePreset reloads the list, so the rebuild draws one row fewer.
                    PresetManager.deletePreset(preset);
                    rebuildTabWidgets();
                }).dimensions(centerX + 145, currentWidgetY, 55, buttonHeight).build());

                this.addDrawableChild(ButtonWidget.builder(Text.literal("Export"), button -> {
                    String json = PresetManager.exportToJson(preset);
                    // Copies the preset's pretty-printed JSON, which the import button below can
                    // read back.
                    MinecraftClient.getInstance().keyboard.setClipboard(json);
                }).dimensions(centerX + 205, currentWidgetY, 55, buttonHeight).build());

                currentWidgetY += 24;
            }

            this.addDrawableChild(ButtonWidget.builder(Text.literal("Import Preset from Clipboard"), button -> {
                String clipboard = MinecraftClient.getInstance().keyboard.getClipboard();
                // A null result means the clipboard held no parsable preset with a name; the
                // screen is then left unchanged. Otherwise the preset is already on disk and is
                // applied at once.
                Preset imported = PresetManager.importFromJson(clipboard);
                if (imported != null) {
                    imported.applyTo(PelbeViaConfig.getInstance());
                    PostProcessorHandler.updateUniforms();
                    rebuildTabWidgets();
                }
            }).dimensions(centerX, currentWidgetY + 5, sliderWidth, buttonHeight).build());
        }
    }

    private void createSlider(String label, float value, float min, float max, int x, int y, int width, SliderConsumer consumer) {
        // A non-empty query hides every slider whose label lacks it as a substring, for example
        // "gain" keeps only the three gain sliders on Advanced.
        if (!searchQuery.isEmpty() && !label.toLowerCase().contains(searchQuery)) {
            // Skip this widget if it does not match search
            return;
        }

        // The start position normalises the value into 0 to 1: gamma 1.0 in 0 to 4 gives 0.25, and
        // hue 0 in -180 to 180 gives 0.5.
        SliderWidget slider = new SliderWidget(x, y, width, 20,
                Text.literal(label + ": " + String.format("%.2f", value)),
                (value - min) / (max - min)) {

            @Override
            protected void updateMessage() {
                // Maps the position back to real units, so a position of 0.25 on gamma shows 0.0 +
                // 0.25 * 4 = 1.00.
                float actualValue = (float) (min + this.value * (max - min));
                this.setMessage(Text.literal(label + ": " + String.format("%.2f", actualValue)));
            }

            @Override
            protected void applyValue() {
                // Runs whenever the slider's position changes, so every step of a drag writes the
                // field, saves the file and updates the uniforms.
                float actualValue = (float) (min + this.value * (max - min));
                consumer.accept(actualValue);
                PelbeViaConfig.getInstance().save();
                PostProcessorHandler.updateUniforms();
            }
        };
        this.addDrawableChild(slider);
    }

    @Override
    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        // Dark translucent background apron
        context.fill(0, 0, width, height, 0xAA0B0C10);
        // Draw center panel
        context.fill(width / 2 - 145, 32, width / 2 + 145, height - 15, 0xDD12131C);

        // Title
        context.drawCenteredTextWithShadow(this.textRenderer, "PelbeVia - Color Grading Studio", width / 2, 38, 0x00FFCC);

        // Render search field
        if (searchField != null) {
            // Drawn here because it was added only as a selectable child and super.render skips
            // it.
            searchField.render(context, mouseX, mouseY, delta);
        }

        // Called last so the buttons and sliders are drawn over the apron and panel.
        super.render(context, mouseX, mouseY, delta);
    }

    @Override
    public void renderBackground(DrawContext context, int mouseX, int mouseY, float delta) {
        // The apron drawn in render() is the background; the default one would cover the panel
    }

    @Override
    public boolean shouldPause() {
        // Returning false keeps the game running behind the screen, so the world goes on rendering
        // with the current grade while settings are changed.
        return false;
    }

    @FunctionalInterface
    private interface SliderConsumer {
        /**
         * Receives the value already mapped into the slider's own range, not the 0 to 1 position.
         */
        void accept(float value);
    }
}
