package com.pelbevia;

import com.pelbevia.config.PelbeViaConfig;
import com.pelbevia.config.PresetManager;
import com.pelbevia.gui.PelbeViaScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.text.Text;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import static com.pelbevia.Studio.client;
import static org.junit.jupiter.api.Assertions.*;

class PelbeViaClientTest {
    @Test
    void startWritesDefaultsAndJOpensTheStudio() throws Exception {
        Studio.deleteConfig(new File("config"));
        // Main reads actions from standard input until the stream ends, so the input must be set
        // before main runs.
        System.setIn(new ByteArrayInputStream("key J\n".getBytes()));
        Main.main(new String[0]);

        assertEquals(Studio.GSON.toJson(new PelbeViaConfig()), Studio.GSON.toJson(Studio.saved()));
        List<String> names = PresetManager.getPresets().stream().map(preset -> preset.name).sorted().collect(Collectors.toList());
        assertEquals(List.of("Dark Fantasy", "Sunset Warmth", "Vivid Colors"), names);
        assertEquals(3, new File("config/pelbevia/presets").list().length);

        assertInstanceOf(PelbeViaScreen.class, client.currentScreen);
        assertEquals("PelbeVia - Color Grading Studio", client.currentScreen.getTitle().getString());

        // J pressed over a screen that is not the studio leaves that screen open.
        Screen other = new Screen(Text.literal("Other")) { };
        client.setScreen(other);
        Studio.pressJ();
        assertSame(other, client.currentScreen);
    }
}
