// Stand-in for Minecraft's ItemBlockRenderTypes: which render type each block's chunk geometry uses.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new ConcurrentHashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    // Stand-in lookup: the render type set for a block, solid (null) if none.
    public static RenderType renderTypeOf(Block block) {
        return TYPE_BY_BLOCK.get(block);
    }
}
