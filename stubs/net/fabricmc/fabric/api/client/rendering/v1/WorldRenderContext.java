// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.render.RenderTickCounter;

public interface WorldRenderContext {
    RenderTickCounter tickCounter();
}
