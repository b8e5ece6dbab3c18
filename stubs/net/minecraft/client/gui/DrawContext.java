// Stand-in for Minecraft's DrawContext: the renderer is not rebuilt, so it draws nothing.
package net.minecraft.client.gui;

import net.minecraft.client.font.TextRenderer;

public class DrawContext {
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void drawCenteredTextWithShadow(TextRenderer textRenderer, String text, int centerX, int y, int color) {
    }
}
