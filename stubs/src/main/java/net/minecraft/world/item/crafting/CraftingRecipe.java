// Stand-in for Minecraft's CraftingRecipe: a crafting-table recipe. Stand-in shape: over Container rather than CraftingContainer, so recipes declaring m_5818_/m_5874_/m_7457_ on Container override them.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public interface CraftingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }

    /** category */
    CraftingBookCategory m_245232_();
}
