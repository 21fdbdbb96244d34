/*
 * Resolves which materials sewing and uncrafting use, switching at runtime on whether optional
 * roleplay_materials items are registered. Every lookup asks the Forge item registry afresh and
 * treats a missing id as absent. This keeps recipes, slot checks and icons agreeing on cloth
 * versus wool, kit versus no kit, and forged versus vanilla plate. Counts passed in are raised to
 * at least 1 before a stack is built.
 */
package yblk.fashion.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

import yblk.fashion.init.ModTags;

/**
 * Shared cloth / wool fabric for sewing and uncrafting.
 */
public final class ClothingFabric {
    /** Cloth from roleplay_materials — preferred over wool for sewing and uncrafting. */
    private static final ResourceLocation CLOTH_ID = new ResourceLocation("roleplay_materials", "cloth");
    private static final ResourceLocation SEWING_KIT_ID = new ResourceLocation("roleplay_materials", "sewing_kit");
    /** Forged iron plate from roleplay_materials; accepted as a sewing plate input. */
    private static final ResourceLocation FORGED_IRON_PLATE_ID =
            new ResourceLocation("roleplay_materials", "forged_iron_plate");

    /** Sewing kits consumed per craft. */
    public static final int SEWING_KIT_COST = 1;

    private ClothingFabric() {
    }

    // --- Uncrafting & fabric counts ---

    public static ItemStack uncraftOutput(ClothingItem clothing) {
        // A few clothing types return a fixed vanilla item instead of fabric, and they are checked
        // before the generic fabric path.
        if (clothing.getClothingType() == ClothingType.STRAW_HAT) {
            return new ItemStack(Items.f_42405_, 2);
        }
        if (clothing.getClothingType() == ClothingType.SHOES
                || clothing.getClothingType() == ClothingType.COWBOY_HAT) {
            // SHOES yield 2 and COWBOY_HAT yields 1 of the same item.
            int leather = clothing.getClothingType() == ClothingType.SHOES ? 2 : 1;
            return new ItemStack(Items.f_42454_, leather);
        }
        // Clamped so a type reporting 0 fabric still returns 1. Cloth wins when it is registered;
        // otherwise the result is wool matched to the item's colour through woolFor.
        int count = Math.max(1, clothing.getClothingType().uncraftFabricCount());
        Item cloth = clothItem();
        if (cloth != null) {
            return new ItemStack(cloth, count);
        }
        return new ItemStack(woolFor(clothing.getColor()), count);
    }

    /** Fabric returned when uncrafting a bag. */
    public static ItemStack uncraftBagOutput(PortableBagItem bag) {
        int fabric;
        // The instanceof tests run in this order and the first match wins. Any other bag type
        // gives 1 fabric.
        if (bag instanceof ClutchItem) {
            fabric = 3;
        } else if (bag instanceof SportsBagItem) {
            fabric = 5;
        } else if (bag instanceof BackpackItem) {
            fabric = 7;
        } else {
            fabric = 1;
        }
        return uncraftSimpleFabric(fabric);
    }

    public static ItemStack uncraftSimpleFabric(int count) {
        // Unlike uncraftOutput, the no-cloth fallback is one fixed wool item with no colour. A
        // count of -3 still gives 1.
        int n = Math.max(1, count);
        Item cloth = clothItem();
        if (cloth != null) {
            return new ItemStack(cloth, n);
        }
        return new ItemStack(Items.f_41870_, n);
    }

    // --- Sewing fabric (cloth preferred, otherwise wool or the sewing fabric tag) ---

    public static boolean isSewingFabric(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        Item cloth = clothItem();
        // When cloth exists it is the only accepted fabric, so wool and the sewing_fabric tag are
        // rejected.
        if (cloth != null) {
            return stack.m_150930_(cloth);
        }
        return stack.m_204117_(ItemTags.f_13167_) || stack.m_204117_(ModTags.SEWING_FABRIC);
    }

    public static Ingredient sewingFabricIngredient() {
        Item cloth = clothItem();
        if (cloth != null) {
            return Ingredient.m_43929_(cloth);
        }
        // Without cloth, the recipe ingredient is built from the vanilla tag alone.
        return Ingredient.m_204132_(ItemTags.f_13167_);
    }

    public static ItemStack sewingFabricIcon(int count) {
        Item cloth = clothItem();
        if (cloth != null) {
            return new ItemStack(cloth, Math.max(1, count));
        }
        return new ItemStack(Items.f_41870_, Math.max(1, count));
    }

    @Nullable
    public static Item clothItem() {
        // The result is not cached, so it follows whatever the registry holds at call time. A
        // missing id and the registry's default item both give null.
        Item item = ForgeRegistries.ITEMS.getValue(CLOTH_ID);
        return item != null && item != Items.f_41852_ ? item : null;
    }

    public static boolean hasCloth() {
        return clothItem() != null;
    }

    @Nullable
    public static Item sewingKitItem() {
        Item item = ForgeRegistries.ITEMS.getValue(SEWING_KIT_ID);
        return item != null && item != Items.f_41852_ ? item : null;
    }

    /** Sewing table recipes require a sewing kit when one is registered. */
    public static boolean needsSewingKit() {
        return sewingKitItem() != null;
    }

    public static ItemStack sewingKitIcon() {
        return sewingKitIcon(1);
    }

    public static ItemStack sewingKitIcon(int count) {
        Item kit = sewingKitItem();
        // With no kit registered this returns ItemStack.f_41583_ instead of null, so icon callers
        // need no null check.
        return kit != null ? new ItemStack(kit, Math.max(1, count)) : ItemStack.f_41583_;
    }

    @Nullable
    public static Item forgedIronPlateItem() {
        Item item = ForgeRegistries.ITEMS.getValue(FORGED_IRON_PLATE_ID);
        return item != null && item != Items.f_41852_ ? item : null;
    }

    /** Sewing table plate slot: the vanilla plate item or the forged iron plate. */
    public static boolean isSewingPlate(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // The vanilla item is accepted whether or not the forged plate exists; the forged plate is
        // only an extra option.
        if (stack.m_150930_(Items.f_42416_)) {
            return true;
        }
        Item plate = forgedIronPlateItem();
        return plate != null && stack.m_150930_(plate);
    }

    public static Ingredient sewingPlateIngredient() {
        Item plate = forgedIronPlateItem();
        if (plate != null) {
            // Lists both items when the forged plate is present, so the recipe ingredient matches
            // what isSewingPlate accepts.
            return Ingredient.m_43929_(Items.f_42416_, plate);
        }
        return Ingredient.m_43929_(Items.f_42416_);
    }

    /** Forged plate if installed; otherwise the vanilla plate item. */
    public static ItemStack sewingPlateIcon(int count) {
        int n = Math.max(1, count);
        Item plate = forgedIronPlateItem();
        if (plate != null) {
            return new ItemStack(plate, n);
        }
        return new ItemStack(Items.f_42416_, n);
    }

    public static Item woolFor(@Nullable TShirtColor color) {
        if (color == null) {
            return Items.f_41870_;
        }
        // Looks up minecraft:<woolItemId>. A null colour, or an id with no registered item, falls
        // back to the fixed wool item.
        Item wool = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", color.woolItemId()));
        return wool != null && wool != Items.f_41852_ ? wool : Items.f_41870_;
    }
}
