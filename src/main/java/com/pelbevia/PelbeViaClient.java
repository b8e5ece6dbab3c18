package com.pelbevia;

import com.pelbevia.config.PelbeViaConfig;
import com.pelbevia.config.PresetManager;
import com.pelbevia.gui.PelbeViaScreen;
import com.pelbevia.render.PostProcessorHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.client.util.InputUtil;
import org.lwjgl.glfw.GLFW;

/**
 * Client entry point: loads settings and presets, binds the key that opens the grading screen, and
 * hooks the colour grade into world rendering.
 */
public class PelbeViaClient implements ClientModInitializer {
    public static final String MOD_ID = "pelbevia";
    private static KeyBinding openGuiKeyBinding;

    @Override
    public void onInitializeClient() {
        System.out.println("[PelbeVia] Initializing Client Engine for Minecraft 1.21...");

        // 1. Initialize configuration and load saved presets
        PelbeViaConfig.load();
        // Runs after the config is loaded. On first run it also writes the default preset files to
        // disk.
        PresetManager.loadPresets();

        // 2. Register Keybinding (Default Key: J)
        openGuiKeyBinding = KeyBindingHelper.registerKeyBinding(new KeyBinding(
                "key.pelbevia.open_gui",
                InputUtil.Type.KEYSYM,
                GLFW.GLFW_KEY_J,
                "key.pelbevia.category"
        ));

        // 3. Register ticks to listen for key press events
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Drains every queued press so none carry over to later ticks. A press only opens the
            // screen when no other screen is showing; otherwise it is dropped.
            while (openGuiKeyBinding.wasPressed()) {
                if (client.currentScreen == null) {
                    client.setScreen(new PelbeViaScreen());
                }
            }
        });

        // 4. Register the colour grade to be drawn at the end of each world render
        WorldRenderEvents.END.register(PostProcessorHandler::render);
    }
}
