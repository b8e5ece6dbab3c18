// Stand-in for Minecraft's main class and Fabric Loader: not the game. It does the loader's part (it starts the class
// that fabric.mod.json names as client entrypoint) and the game's, taking a player's actions from standard input, one
// a line (README lists them); after each it renders a frame and prints the open screen, the clipboard and the effect.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gl.PostEffectProcessor;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.ButtonWidget;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.client.gui.widget.SliderWidget;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.option.KeyBinding;
import net.minecraft.text.Text;
import net.minecraft.util.Identifier;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class Main {
    public static void main(String[] args) throws Exception {
        MinecraftClient client = MinecraftClient.getInstance();
        JsonObject mod = read(Main.class.getResourceAsStream("/fabric.mod.json"));
        JsonObject lang = read(client.getResourceManager().open(Identifier.of(mod.get("id").getAsString(), "lang/en_us.json")));
        lang.entrySet().forEach(entry -> Text.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        // Each class listed under client entrypoints is built by its no-argument constructor and
        // started, after the mod's English language file has filled Text.LANGUAGE.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            try {
                act(client, line.trim().split(" ", 2));
            } catch (IllegalArgumentException | IndexOutOfBoundsException | ClassCastException e) {
                System.out.println("Not understood, skipped: " + line);
                continue;
            }
            // Cleared so that the printed effect can only be one drawn by this frame.
            PostEffectProcessor.drawn = null;
            client.render();
            print(client);
        }
    }

    private static JsonObject read(InputStream stream) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(stream)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void act(MinecraftClient client, String[] words) {
        if (words[0].equals("key")) {
            String key = words[1].toUpperCase();
            if (key.equals("ESCAPE")) {
                client.setScreen(null);
            } else if (key.length() == 1) {
                KeyBinding.onKeyPressed(key.charAt(0)); // GLFW's codes for letters and digits are their ASCII codes
            } else {
                throw new IllegalArgumentException(key);
            }
            client.tick();
        } else if (words[0].equals("clipboard")) {
            client.keyboard.setClipboard(words[1]);
        } else {
            if (client.currentScreen == null) {
                throw new IllegalArgumentException("no screen is open");
            }
            String[] target = words[1].split(" ", 2);
            // Widgets are addressed by their index in children(), the number that print shows
            // before each one.
            ClickableWidget widget = client.currentScreen.children().get(Integer.parseInt(target[0]));
            switch (words[0]) {
                case "press" -> ((ButtonWidget) widget).onPress();
                case "move" -> ((SliderWidget) widget).setValue(Double.parseDouble(target[1]));
                case "type" -> ((TextFieldWidget) widget).write(target[1]);
                default -> throw new IllegalArgumentException(words[0]);
            }
        }
    }

    private static void print(MinecraftClient client) {
        Screen screen = client.currentScreen;
        System.out.println("Screen: " + (screen == null ? "none" : screen.getTitle().getString()));
        for (int i = 0; screen != null && i < screen.children().size(); i++) {
            ClickableWidget widget = screen.children().get(i);
            String kind = widget instanceof ButtonWidget ? "button" : widget instanceof SliderWidget ? "slider" : "text field";
            String text = widget instanceof TextFieldWidget field ? " = \"" + field.getText() + "\"" : "";
            System.out.println("  " + i + " " + kind + " " + widget.getMessage().getString() + text);
        }
        System.out.println("Clipboard: " + client.keyboard.getClipboard());
        PostEffectProcessor effect = PostEffectProcessor.drawn;
        System.out.print("Effect drawn: " + (effect == null ? "none" : effect.id));
        if (effect != null) {
            effect.uniforms.forEach((name, values) -> System.out.print(" " + name + "=" + Arrays.toString(values)));
        }
        System.out.println();
    }
}
