// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.option.KeyBinding;

public final class KeyBindingHelper {
    public static KeyBinding registerKeyBinding(KeyBinding keyBinding) {
        // Duplicates are accepted here; Fabric API throws.
        KeyBinding.REGISTERED.add(keyBinding);
        return keyBinding;
    }
}
