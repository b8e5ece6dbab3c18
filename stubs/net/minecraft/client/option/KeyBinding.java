// Stand-in for Minecraft's KeyBinding: onKeyPressed counts a press of its key, wasPressed counts it down.
package net.minecraft.client.option;

import net.minecraft.client.util.InputUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyBinding {
    public static final List<KeyBinding> REGISTERED = new ArrayList<>();
    private final int code;
    private int timesPressed;

    public KeyBinding(String translationKey, InputUtil.Type type, int code, String category) {
        this.code = code;
    }

    public static void onKeyPressed(int code) {
        // Every binding on the code counts the press; the game's key map keeps one binding per
        // key.
        for (KeyBinding keyBinding : REGISTERED) {
            if (keyBinding.code == code) {
                keyBinding.timesPressed++;
            }
        }
    }

    public boolean wasPressed() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
