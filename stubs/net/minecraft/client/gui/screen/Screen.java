// Stand-in for Minecraft's Screen: keeps its widgets in children(), through which the stand-in game reaches them.
package net.minecraft.client.gui.screen;

import net.minecraft.client.MinecraftClient;
import net.minecraft.client.font.TextRenderer;
import net.minecraft.client.gui.DrawContext;
import net.minecraft.client.gui.widget.ClickableWidget;
import net.minecraft.text.Text;

import java.util.ArrayList;
import java.util.List;

public abstract class Screen {
    protected final Text title;
    public int width;
    public int height;
    protected TextRenderer textRenderer;
    private final List<ClickableWidget> children = new ArrayList<>();
    private final List<ClickableWidget> drawables = new ArrayList<>();

    protected Screen(Text title) {
        this.title = title;
    }

    public Text getTitle() {
        return title;
    }

    public final void init(MinecraftClient client, int width, int height) {
        // The game also stores the client in a client field; this stub keeps only the text
        // renderer and the size.
        this.textRenderer = client.textRenderer;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    protected void clearChildren() {
        children.clear();
        drawables.clear();
    }

    protected <T extends ClickableWidget> T addDrawableChild(T widget) {
        drawables.add(widget);
        return addSelectableChild(widget);
    }

    protected <T extends ClickableWidget> T addSelectableChild(T widget) {
        children.add(widget);
        return widget;
    }

    /**
     * Typed as ClickableWidget here; the game's list is of Element.
     */
    public List<ClickableWidget> children() {
        return children;
    }

    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
        renderBackground(context, mouseX, mouseY, delta);
        for (ClickableWidget widget : drawables) {
            widget.render(context, mouseX, mouseY, delta);
        }
    }

    // In the game this blurs and darkens what is behind the screen; the stand-in draws nothing
    public void renderBackground(DrawContext context, int mouseX, int mouseY, float delta) {
    }

    public boolean shouldPause() {
        return true;
    }
}
