// Stand-in for Minecraft's Recipe: matches a container and builds a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);

    /** assemble */
    ItemStack m_5874_(C container, RegistryAccess access);

    /** canCraftInDimensions */
    boolean m_8004_(int width, int height);

    /** getResultItem */
    ItemStack m_8043_(RegistryAccess access);

    /** getRemainingItems: each slot's crafting remainder (empty where none). */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remains = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < remains.size(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.hasCraftingRemainingItem()) {
                remains.set(i, stack.getCraftingRemainingItem());
            }
        }
        return remains;
    }

    /** getId */
    ResourceLocation m_6423_();

    /** getSerializer */
    RecipeSerializer<?> m_7707_();

    /** getType */
    RecipeType<?> m_6671_();
}
