// Stand-in for Minecraft's Framebuffer: the renderer is not rebuilt, so binding it does nothing.
package net.minecraft.client.gl;

public class Framebuffer {
    public void beginWrite(boolean setViewport) {
    }
}
