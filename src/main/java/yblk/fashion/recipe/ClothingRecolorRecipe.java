/*
 * Defines a grid recipe that recolors one garment, bandana or balaclava with one dye, giving back
 * the same kind of item in the dye's color. matches checks the grid contents and the color rules
 * for each item type. assemble then rebuilds the item in the new color, carrying over the source
 * stack's m_41773_ value and, for clothing, the open hood flag and ClothingMods data. The
 * Container-typed methods at the end forward to the CraftingContainer versions.
 */
package yblk.fashion.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import yblk.fashion.init.ModItems;
import yblk.fashion.init.ModRecipes;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.TShirtColor;

public class ClothingRecolorRecipe extends CustomRecipe {

    public ClothingRecolorRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    /**
     * Scans every slot once and rejects at the first second garment, second dye, or item that is
     * neither. For example, a shirt with two dyes fails even when both dyes are the same color.
     */
    public boolean matches(CraftingContainer inv, Level level) {
        ItemStack clothing = ItemStack.f_41583_;
        ItemStack dye = ItemStack.f_41583_;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_()) continue;
            if (stack.m_41720_() instanceof ClothingItem || stack.m_41720_() instanceof BandanaItem || stack.m_41720_() instanceof BalaclavaItem) {
                if (!clothing.m_41619_()) return false;
                clothing = stack;
            } else if (TShirtColor.fromDye(stack.m_41720_()) != null) {
                if (!dye.m_41619_()) return false;
                dye = stack;
            } else {
                return false;
            }
        }

        // Both roles must be filled, so a lone shirt or a lone dye does not match.
        if (clothing.m_41619_() || dye.m_41619_()) {
            return false;
        }

        TShirtColor next = TShirtColor.fromDye(dye.m_41720_());
        if (next == null) {
            return false;
        }

        // 頭巾／面罩：僅可染成支援的顏色，且不能與原色相同
        if (clothing.m_41720_() instanceof BandanaItem ban) {
            return next.hasBandana() && ban.getColor() != next;
        }
        if (clothing.m_41720_() instanceof BalaclavaItem bal) {
            return next.hasBalaclava() && bal.getColor() != next;
        }

        // 吉利服與草帽不染色
        ClothingItem item = (ClothingItem) clothing.m_41720_();
        if (item.getColor() == next) {
            return false;
        }
        ClothingType type = item.getClothingType();
        if (type.isGhillie() || type == ClothingType.STRAW_HAT) {
            return false;
        }
        // 部分服飾僅支援特定顏色
        if (type == ClothingType.COAT) return next.hasCoat();
        if (type == ClothingType.SHOES) return next.hasShoes();
        if (type == ClothingType.COWBOY_HAT) return next.hasCowboyHat();
        return true;
    }

    /**
     * Relies on matches having passed. It does not skip empty slots or count items, so the last
     * garment and last recognized dye seen win. It repeats only the bandana and balaclava color
     * checks, not the clothing type rules.
     */
    public ItemStack assemble(CraftingContainer inv, RegistryAccess registryAccess) {
        ItemStack clothing = ItemStack.f_41583_;
        TShirtColor next = null;

        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() instanceof ClothingItem || stack.m_41720_() instanceof BandanaItem
                    || stack.m_41720_() instanceof BalaclavaItem) {
                clothing = stack;
            } else {
                TShirtColor dye = TShirtColor.fromDye(stack.m_41720_());
                if (dye != null) next = dye;
            }
        }

        if (clothing.m_41619_() || next == null) return ItemStack.f_41583_;

        // 頭巾／面罩染色返回對應顏色
        if (clothing.m_41720_() instanceof BandanaItem) {
            if (!next.hasBandana()) return ItemStack.f_41583_;
            ItemStack result = new ItemStack(ModItems.BANDANAS.get(next).get());
            // The new stack takes the source's m_41773_ value so it survives the color change.
            result.m_41721_(clothing.m_41773_());
            return result;
        }
        if (clothing.m_41720_() instanceof BalaclavaItem) {
            if (!next.hasBalaclava()) return ItemStack.f_41583_;
            ItemStack result = new ItemStack(ModItems.BALACLAVAS.get(next).get());
            result.m_41721_(clothing.m_41773_());
            return result;
        }
        ClothingItem item = (ClothingItem) clothing.m_41720_();
        ItemStack result = new ItemStack(ModItems.clothing(item.getClothingType(), next));
        result.m_41721_(clothing.m_41773_());
        // The hood flag is copied only for types with a hood and only when it is set, so a closed
        // hood stays at the new stack's default.
        if (item.getClothingType().hasHood() && ClothingItem.isHoodOpen(clothing)) {
            ClothingItem.setHoodOpen(result, true);
        }
        // Bandanas and balaclavas returned earlier, so they get no ClothingMods copy.
        ClothingMods.copyTo(clothing, result);
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // The recipe needs exactly two items, so any grid of two or more slots fits and a 1x1 grid
        // does not.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.CLOTHING_RECOLOR_SERIALIZER.get();
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer inv) {
        // Every remainder is f_41583_, so both inputs are used up and no crafting remainder item
        // is returned.
        return NonNullList.m_122780_(inv.m_6643_(), ItemStack.f_41583_);
    }

    /**
     * These Container overloads cast to CraftingContainer and delegate, so a container of another
     * type throws ClassCastException.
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
