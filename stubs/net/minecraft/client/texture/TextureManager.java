// Stand-in for Minecraft's TextureManager: the renderer is not rebuilt.
package net.minecraft.client.texture;

public class TextureManager {
}
