// Stand-in for Minecraft's ResourceManager: resources are read from the classpath's assets/ folder.
package net.minecraft.resource;

import net.minecraft.util.Identifier;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ResourceManager {
    public InputStream open(Identifier id) throws IOException {
        InputStream stream = ResourceManager.class.getResourceAsStream("/assets/" + id.namespace() + "/" + id.path());
        if (stream == null) {
            throw new FileNotFoundException(id.toString());
        }
        return stream;
    }
}
