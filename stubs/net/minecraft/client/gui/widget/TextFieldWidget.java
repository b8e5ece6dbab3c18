// Stand-in for Minecraft's TextFieldWidget: write types text at its end and tells the changed listener.
package net.minecraft.client.gui.widget;

import net.minecraft.client.font.TextRenderer;
import net.minecraft.text.Text;

import java.util.function.Consumer;

public class TextFieldWidget extends ClickableWidget {
    private String text = "";
    private Consumer<String> changedListener = text -> { };

    public TextFieldWidget(TextRenderer textRenderer, int x, int y, int width, int height, Text message) {
        super(message);
    }

    public void setPlaceholder(Text placeholder) {
    }

    public void setChangedListener(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String getText() {
        return text;
    }

    public void write(String text) {
        // Appends without the game's length cap, which defaults to 32 characters.
        this.text += text;
        changedListener.accept(this.text);
    }
}
