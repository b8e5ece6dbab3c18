// Stand-in for Minecraft's TextRenderer: the renderer is not rebuilt.
package net.minecraft.client.font;

public class TextRenderer {
}
