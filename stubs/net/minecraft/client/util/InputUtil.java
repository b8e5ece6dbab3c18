// Stand-in for Minecraft's InputUtil.
package net.minecraft.client.util;

public class InputUtil {
    public enum Type {
        KEYSYM
    }
}
