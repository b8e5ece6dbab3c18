/*
 * Static helpers for both test classes: they act on the one client, find widgets by their shown
 * message and read the saved config from disk. A message that is not on screen gives indexOf -1,
 * and so an IndexOutOfBoundsException.
 */
package com.pelbevia;

import com.google.gson.Gson;
import com.pelbevia.config.PelbeViaConfig;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.option.KeyBinding;
import org.lwjgl.glfw.GLFW;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

// Test helper: the game's part, as a player does it, on the game directory target/game
class Studio {
    static final MinecraftClient client = MinecraftClient.getInstance();
    static final Gson GSON = new Gson();

    /**
     * Children go first because File.delete removes only empty directories.
     */
    static void deleteConfig(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteConfig(children[i]);
        }
        file.delete();
    }

    static void pressJ() {
        KeyBinding.onKeyPressed(GLFW.GLFW_KEY_J);
        client.tick();
    }

    static void open() {
        // The screen is closed first because J does not replace a screen that is already open.
        client.setScreen(null);
        pressJ();
    }

    static List<String> messages() {
        return client.currentScreen.children().stream().map(widget -> widget.getMessage().getString()).collect(Collectors.toList());
    }

    static ClickableWidget widget(String message) {
        return client.currentScreen.children().get(messages().indexOf(message));
    }

    static void press(String message) {
        ((ButtonWidget) widget(message)).onPress();
    }

    static PelbeViaConfig saved() throws IOException {
        // Reads the file, not the in-memory instance, so a match proves the value was written.
        try (FileReader reader = new FileReader("config/pelbevia/config.json")) {
            return GSON.fromJson(reader, PelbeViaConfig.class);
        }
    }
}
