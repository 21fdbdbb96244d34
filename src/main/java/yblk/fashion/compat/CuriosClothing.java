/*
 * Finds clothing stacks in an entity's Curios inventory by item kind. Each getter passes a
 * ClothingItem type predicate to findFirst, which asks the resolved inventory for its first
 * matching curio in any slot. When the entity has no inventory or nothing matches, the getter
 * falls back to ItemStack.f_41583_. The Rendered variants also pass that first match through
 * isRendered, which checks the slot handler's visibility and its per-index render flags. The hood
 * helpers build on getOuterwear, and hoodedPiece can also fall back to the vanilla chest slot.
 */
package yblk.fashion.compat;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;

/**
 * Clothing lookups across every Curios slot.
 */
public final class CuriosClothing {

    public static final String OUTERWEAR_SLOT = "outerwear";
    public static final String VEST_SLOT = "vest";
    public static final String PANTS_SLOT = "pants";

    private CuriosClothing() {}

    /** Actual equipped outerwear, even if its slot is not rendered. */
    public static ItemStack getOuterwear(LivingEntity entity) {
        return findFirst(entity, CuriosClothing::isOuterwearStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static ItemStack getVest(LivingEntity entity) {
        return findFirst(entity, CuriosClothing::isVestStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static ItemStack getPants(LivingEntity entity) {
        return findFirst(entity, CuriosClothing::isPantsStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    /**
     * Only the first matching stack is tested for rendering. If that stack sits in a hidden slot,
     * the result is the fallback, even when another matching stack is shown elsewhere.
     */
    public static ItemStack getRenderedOuterwear(LivingEntity entity) {
        return findFirstRendered(entity, CuriosClothing::isOuterwearStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static ItemStack getRenderedVest(LivingEntity entity) {
        return findFirstRendered(entity, CuriosClothing::isVestStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static ItemStack getRenderedPants(LivingEntity entity) {
        return findFirstRendered(entity, CuriosClothing::isPantsStack)
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    public static boolean isVestStack(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem clothing && clothing.getClothingType().isVest();
    }

    public static boolean isPantsStack(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem clothing
                && clothing.getClothingType().isCurioPants();
    }

    public static Optional<SlotResult> findOuterwear(LivingEntity entity) {
        return findFirst(entity, CuriosClothing::isOuterwearStack);
    }

    public static boolean isOuterwearStack(ItemStack stack) {
        return stack.m_41720_() instanceof ClothingItem clothing
                && clothing.getClothingType().isOuterwear();
    }

    public static boolean isHoodOpenOuterwear(LivingEntity entity) {
        ItemStack outer = getOuterwear(entity);
        return !outer.m_41619_()
                && outer.m_41720_() instanceof ClothingItem clothing
                && clothing.getClothingType().hasHood()
                && ClothingItem.isHoodOpen(outer);
    }

    public static ItemStack hoodedPiece(LivingEntity entity) {
        ItemStack outer = getOuterwear(entity);
        // Curio outerwear is chosen only if it has a hood; hoodless outerwear does not prevent the
        // chest-slot check below.
        if (!outer.m_41619_() && outer.m_41720_() instanceof ClothingItem c && c.getClothingType().hasHood()) {
            return outer;
        }
        ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
        if (chest.m_41720_() instanceof ClothingItem c && c.getClothingType().hasHood()) {
            return chest;
        }
        return ItemStack.f_41583_;
    }

    public static ClothingType outerwearType(LivingEntity entity) {
        ItemStack outer = getOuterwear(entity);
        if (outer.m_41720_() instanceof ClothingItem clothing) {
            return clothing.getClothingType();
        }
        // Returns null rather than a default type when no curio outerwear is found, so callers
        // must check the result before using it.
        return null;
    }

    /**
     * The slot must be visible and this stack must be marked for rendering.
     * Missing inventory or slot handler counts as rendered.
     */
    public static boolean isRendered(LivingEntity entity, SlotResult result) {
        // Null input counts as not rendered, while the later missing-inventory and missing-handler
        // cases count as rendered.
        if (entity == null || result == null) {
            return false;
        }
        Optional<ICuriosItemHandler> inv = CuriosApi.getCuriosInventory(entity).resolve();
        if (inv.isEmpty()) {
            return true;
        }
        Optional<ICurioStacksHandler> handler = inv.get().getStacksHandler(result.slotContext().identifier());
        if (handler.isEmpty()) {
            return true;
        }
        ICurioStacksHandler stacks = handler.get();
        if (!stacks.isVisible()) {
            return false;
        }
        // An index outside the render list counts as rendered instead of throwing; for example,
        // index 2 with a two-flag list returns true.
        int index = result.slotContext().index();
        NonNullList<Boolean> renders = stacks.getRenders();
        if (index < 0 || index >= renders.size()) {
            return true;
        }
        return Boolean.TRUE.equals(renders.get(index));
    }

    public static Optional<SlotResult> findFirstRendered(LivingEntity entity, Predicate<ItemStack> match) {
        // The filter keeps the match only when isRendered holds, so an empty result means either
        // no match or a hidden one.
        return findFirst(entity, match).filter(r -> isRendered(entity, r));
    }

    private static Optional<SlotResult> findFirst(LivingEntity entity, Predicate<ItemStack> match) {
        // resolve turns the capability into an Optional, so an entity without a Curios inventory
        // yields empty instead of failing.
        return CuriosApi.getCuriosInventory(entity)
                .resolve()
                .flatMap(inv -> inv.findFirstCurio(match));
    }
}
