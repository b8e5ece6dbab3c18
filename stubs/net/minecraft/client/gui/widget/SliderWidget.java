// Stand-in for Minecraft's SliderWidget: setValue moves it to a position from 0 to 1, as dragging does.
package net.minecraft.client.gui.widget;

import net.minecraft.text.Text;

public abstract class SliderWidget extends ClickableWidget {
    protected double value;

    public SliderWidget(int x, int y, int width, int height, Text message, double value) {
        super(message);
        this.value = value;
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    /**
     * Applies even unchanged values, unlike the game.
     */
    public void setValue(double value) {
        this.value = Math.max(0.0, Math.min(1.0, value));
        applyValue();
        updateMessage();
    }
}
