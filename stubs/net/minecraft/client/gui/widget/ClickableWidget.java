// Stand-in for Minecraft's ClickableWidget: keeps its message and draws nothing.
package net.minecraft.client.gui.widget;

import net.minecraft.client.gui.DrawContext;
import net.minecraft.text.Text;

public abstract class ClickableWidget {
    private Text message;

    /**
     * The game's constructor also takes position and size.
     */
    protected ClickableWidget(Text message) {
        this.message = message;
    }

    public Text getMessage() {
        return message;
    }

    public void setMessage(Text message) {
        this.message = message;
    }

    public void render(DrawContext context, int mouseX, int mouseY, float delta) {
    }
}
