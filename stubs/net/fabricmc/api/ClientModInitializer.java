// Stand-in for Fabric Loader's ClientModInitializer (the loader is the host, not rebuilt here).
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
