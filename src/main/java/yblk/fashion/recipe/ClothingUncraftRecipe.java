/*
 * Defines a grid recipe that cuts up one garment, bag, bandana, balaclava or NVG item with one
 * knife, yielding fabric from ClothingFabric. isGarment decides which items count, and
 * uncraftResult maps each one to its output. matches accepts only when that output is not empty,
 * so assemble can return it directly. getRemainingItems hands the knife back with one point of
 * durability spent through damagedTool, using the per-thread random source, and drops it when it
 * breaks.
 */
package yblk.fashion.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import yblk.fashion.init.ModRecipes;
import yblk.fashion.init.ModTags;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.ClothingFabric;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.NvgItem;
import yblk.fashion.item.PortableBagItem;

public class ClothingUncraftRecipe extends CustomRecipe {
    /**
     * One source per thread for the durability rolls: in singleplayer the client and server
     * threads both compute remainders, and one source must not be used by two threads at once.
     */
    private static final ThreadLocal<RandomSource> DAMAGE_RANDOM =
            ThreadLocal.withInitial(RandomSource::m_216327_);

    public ClothingUncraftRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * The grid must hold exactly one garment and one knife and nothing else; a duplicate of either
     * role or a stray item rejects it.
     */
    public boolean matches(CraftingContainer inv, Level level) {
        ItemStack clothing = ItemStack.f_41583_;
        ItemStack knife = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (isGarment(stack)) {
                if (!clothing.m_41619_()) return false;
                clothing = stack;
            } else if (ModTags.isKnife(stack)) {
                if (!knife.m_41619_()) return false;
                knife = stack;
            } else {
                return false;
            }
        }

        // The uncraftResult check makes any garment whose output is f_41583_ unmatchable, even
        // with a knife present.
        return !clothing.m_41619_() && !knife.m_41619_() && !uncraftResult(clothing).m_41619_();
    }

    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        // Returns the output for the first garment slot found, relying on matches having limited
        // the grid to one garment.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (isGarment(stack)) return uncraftResult(stack);
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.CLOTHING_UNCRAFT_SERIALIZER.get();
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Slots start as f_41583_, so the garment is consumed. The knife check comes before the
        // generic remainder, so a knife never returns its own crafting remainder.
        NonNullList<ItemStack> remains = NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (ModTags.isKnife(stack)) {
                remains.set(i, damagedTool(stack));
            } else if (stack.hasCraftingRemainingItem()) {
                remains.set(i, stack.getCraftingRemainingItem());
            }
        }
        return remains;
    }

    // 刀具耗損一點耐久，損壞則不返還
    private static ItemStack damagedTool(ItemStack stack) {
        // Works on a copy so the stack still in the grid is untouched. A tool for which m_41763_
        // is false comes back whole, with no roll.
        ItemStack tool = stack.m_41777_();
        if (!tool.m_41763_()) {
            return tool;
        }
        if (tool.m_220157_(1, DAMAGE_RANDOM.get(), null)) {
            return ItemStack.f_41583_;
        }
        return tool;
    }

    private static boolean isGarment(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem
                || stack.m_41720_() instanceof PortableBagItem
                || stack.m_41720_() instanceof BandanaItem
                || stack.m_41720_() instanceof BalaclavaItem
                || stack.m_41720_() instanceof NvgItem;
    }

    /**
     * Bandana and NVG give one fabric and a balaclava two, while clothing and bags use
     * ClothingFabric's own tables. Anything else gives f_41583_, which makes matches fail.
     */
    private static ItemStack uncraftResult(ItemStack garment) {
        if (garment.m_41720_() instanceof ClothingItem item) {
            return ClothingFabric.uncraftOutput(item);
        }
        if (garment.m_41720_() instanceof PortableBagItem bag) {
            return ClothingFabric.uncraftBagOutput(bag);
        }
        if (garment.m_41720_() instanceof BandanaItem) {
            return ClothingFabric.uncraftSimpleFabric(1);
        }
        if (garment.m_41720_() instanceof BalaclavaItem) {
            return ClothingFabric.uncraftSimpleFabric(2);
        }
        if (garment.m_41720_() instanceof NvgItem) {
            return ClothingFabric.uncraftSimpleFabric(1);
        }
        return ItemStack.f_41583_;
    }

    /**
     * These Container overloads cast to CraftingContainer and forward to the methods above.
     */
    public NonNullList<ItemStack> m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
