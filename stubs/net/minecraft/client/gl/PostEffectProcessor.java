// Stand-in for Minecraft's PostEffectProcessor: it reads the post-effect file and keeps the uniforms set on it;
// the renderer is not rebuilt, so render() only records which effect was drawn.
package net.minecraft.client.gl;

import com.google.gson.JsonParser;
import net.minecraft.client.texture.TextureManager;
import net.minecraft.resource.ResourceManager;
import net.minecraft.util.Identifier;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

public class PostEffectProcessor {
    public static PostEffectProcessor drawn;
    public final Identifier id;
    public final Map<String, float[]> uniforms = new LinkedHashMap<>();

    public PostEffectProcessor(TextureManager textureManager, ResourceManager resourceManager, Framebuffer framebuffer, Identifier id) throws IOException {
        try (Reader reader = new InputStreamReader(resourceManager.open(id))) {
            // Checks only for a JSON object; the game also loads its passes.
            JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.id = id;
    }

    public void setupDimensions(int width, int height) {
    }

    public void setUniforms(String name, float[] values) {
        uniforms.put(name, values);
    }

    public void render(float tickDelta) {
        drawn = this;
    }
}
