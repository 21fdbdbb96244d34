// Stand-in for Minecraft's CraftingContainer: a width x height crafting grid.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
