// Stand-in for the Minecraft 1.21 client: it holds the open screen and runs Fabric's tick and world-render events;
// it draws nothing.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gl.Framebuffer;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.texture.TextureManager;
import net.minecraft.client.util.Window;
import net.minecraft.resource.ResourceManager;

public class MinecraftClient {
    private static final MinecraftClient INSTANCE = new MinecraftClient();
    public final Keyboard keyboard = new Keyboard();
    public final TextRenderer textRenderer = new TextRenderer();
    public Screen currentScreen;
    private final Window window = new Window();
    private final Framebuffer framebuffer = new Framebuffer();
    private final TextureManager textureManager = new TextureManager();
    private final ResourceManager resourceManager = new ResourceManager();

    public static MinecraftClient getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        // Null only clears the screen here; the game opens the title screen instead when no world
        // is loaded.
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, window.getScaledWidth(), window.getScaledHeight());
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    // One frame: the world (with the end-of-world-render event), then the open screen
    public void render() {
        // Runs even with no world, unlike the game; the frame duration is always 1.0.
        WorldRenderEvents.END.listeners.forEach(listener -> listener.onEnd(() -> () -> 1.0f));
        if (currentScreen != null) {
            currentScreen.render(new DrawContext(), 0, 0, 1.0f);
        }
    }

    public Window getWindow() {
        return window;
    }

    public Framebuffer getFramebuffer() {
        return framebuffer;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
