/*
 * Runs a color-grading post-processing shader over the world image each frame. render builds the
 * PostEffectProcessor once, then updateUniforms copies config values into it. It resizes the
 * processor when the framebuffer size changes, runs it, and rebinds the main framebuffer. Static
 * fields keep the processor, an on/off flag, a one-shot load flag and the last size between calls.
 */
package com.pelbevia.render;

import com.pelbevia.config.PelbeViaConfig;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.client.MinecraftClient;
import net.minecraft.client.gl.PostEffectProcessor;
import net.minecraft.client.util.Window;
import net.minecraft.util.Identifier;

import java.io.IOException;

public class PostProcessorHandler {
    private static PostEffectProcessor shaderProcessor;
    private static Identifier shaderId = Identifier.of("pelbevia", "shaders/post/color_grade.json");
    private static boolean active = true;
    /**
     * Set before the load attempt so a failed load is not retried every frame. After an
     * IOException the processor stays null and render returns early.
     */
    private static boolean loadTried = false;
    /**
     * Both start at 0, so the first active frame with a non-zero framebuffer calls
     * setupDimensions.
     */
    private static int width, height;

    public static void render(WorldRenderContext context) {
        MinecraftClient client = MinecraftClient.getInstance();
        if (shaderProcessor == null && !loadTried) {
            loadTried = true;
            try {
                setShaderProcessor(new PostEffectProcessor(client.getTextureManager(), client.getResourceManager(), client.getFramebuffer(), shaderId));
                updateUniforms();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The active check comes after loading, so the processor still loads once while the effect
        // is switched off.
        if (shaderProcessor == null || !isActive()) return;

        Window window = client.getWindow();
        if (window.getFramebufferWidth() != width || window.getFramebufferHeight() != height) {
            width = window.getFramebufferWidth();
            height = window.getFramebufferHeight();
            shaderProcessor.setupDimensions(width, height);
        }
        shaderProcessor.render(context.tickCounter().getLastFrameDuration());
        // Without this rebind, later drawing this frame would not target the main framebuffer.
        client.getFramebuffer().beginWrite(false);
    }

    public static void updateUniforms() {
        // Calls made before the processor loads are dropped, not queued.
        if (shaderProcessor == null) return;

        PelbeViaConfig config = PelbeViaConfig.getInstance();

        try {
            shaderProcessor.setUniforms("u_Gamma", new float[]{config.gamma});
            shaderProcessor.setUniforms("u_Brightness", new float[]{config.brightness});
            shaderProcessor.setUniforms("u_Contrast", new float[]{config.contrast});
            shaderProcessor.setUniforms("u_Saturation", new float[]{config.saturation});
            shaderProcessor.setUniforms("u_Vibrance", new float[]{config.vibrance});
            shaderProcessor.setUniforms("u_Hue", new float[]{config.hue});
            shaderProcessor.setUniforms("u_Exposure", new float[]{config.exposure});

            shaderProcessor.setUniforms("u_Temperature", new float[]{config.temperature});
            shaderProcessor.setUniforms("u_Tint", new float[]{config.tint});
            // The three gains share one vec3-style uniform in red, green, blue order.
            shaderProcessor.setUniforms("u_RGBBalance", new float[]{config.redGain, config.greenGain, config.blueGain});
            shaderProcessor.setUniforms("u_Shadows", new float[]{config.shadows});
            shaderProcessor.setUniforms("u_Highlights", new float[]{config.highlights});
            shaderProcessor.setUniforms("u_Bloom", new float[]{config.bloom});

            shaderProcessor.setUniforms("u_FilterMode", new float[]{config.filterMode});
        } catch (Exception e) {
            // Failures while setting uniforms are ignored
        }
    }

    public static PostEffectProcessor getShaderProcessor() { return shaderProcessor; }
    /**
     * Setting a new processor leaves width and height as they are, so it only gets setupDimensions
     * after the window size changes.
     */
    public static void setShaderProcessor(PostEffectProcessor processor) { shaderProcessor = processor; }

    public static boolean isActive() { return active; }
    public static void setActive(boolean isActive) { active = isActive; }
}
