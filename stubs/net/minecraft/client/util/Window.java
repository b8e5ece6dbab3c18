// Stand-in for Minecraft's Window: a fixed 854x480 window at GUI scale 2.
package net.minecraft.client.util;

public class Window {
    public int getFramebufferWidth() {
        return 854;
    }

    public int getFramebufferHeight() {
        return 480;
    }

    public int getScaledWidth() {
        return getFramebufferWidth() / 2;
    }

    public int getScaledHeight() {
        return getFramebufferHeight() / 2;
    }
}
