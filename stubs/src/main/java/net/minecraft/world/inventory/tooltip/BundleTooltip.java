// Stand-in for Minecraft's BundleTooltip: the bundle-style item grid tooltip data.
package net.minecraft.world.inventory.tooltip;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class BundleTooltip implements TooltipComponent {
    private final NonNullList<ItemStack> items;

    public BundleTooltip(NonNullList<ItemStack> items, int weight) {
        this.items = items;
    }

    /** getItems */
    public NonNullList<ItemStack> m_150677_() {
        return items;
    }
}
