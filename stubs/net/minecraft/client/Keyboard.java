// Stand-in for Minecraft's Keyboard: holds the clipboard text.
package net.minecraft.client;

public class Keyboard {
    private String clipboard = "";

    public String getClipboard() {
        return clipboard;
    }

    public void setClipboard(String clipboard) {
        this.clipboard = clipboard;
    }
}
