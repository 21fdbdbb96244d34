// Stand-in for Minecraft's ItemBlockRenderTypes: which render type each block's chunk geometry uses (no chunks are drawn here, so it is not kept).
package net.minecraft.client.renderer;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, RenderType type) {
    }
}
