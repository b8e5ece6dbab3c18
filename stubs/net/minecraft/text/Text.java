// Stand-in for Minecraft's Text: a translatable text is resolved from LANGUAGE, which the stand-in game loads.
package net.minecraft.text;

import java.util.HashMap;
import java.util.Map;

public class Text {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String string;
    private final boolean translatable;

    private Text(String string, boolean translatable) {
        this.string = string;
        this.translatable = translatable;
    }

    public static Text literal(String string) {
        return new Text(string, false);
    }

    public static Text translatable(String key) {
        return new Text(key, true);
    }

    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(string, string) : string;
    }
}
