// Stand-in for Minecraft's Identifier.
package net.minecraft.util;

public record Identifier(String namespace, String path) {
    public static Identifier of(String namespace, String path) {
        // No validation, unlike the game.
        return new Identifier(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
