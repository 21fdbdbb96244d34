// Stand-in for Minecraft's BlockAndTintGetter: a block getter that can also answer tint colours (none here).
package net.minecraft.world.level;

public interface BlockAndTintGetter extends BlockGetter {
}
