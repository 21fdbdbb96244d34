/*
 * A Curios mask that keeps its filter count and accumulated filter damage in stack NBT. Charge is
 * filters × 150 minus damage. hurtFilter spends it, dropping whole filters as damage passes each
 * 150. protects looks up the worn mask through Curios and asks whether charge remains, and the bar
 * and tooltip show the same figures. Clicks involving another stack are passed to
 * AccessoryChargeEvents.
 */
package yblk.fashion.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.CuriosApi;

import yblk.fashion.AccessoryChargeEvents;

/** Curios mask — up to {@value #MAX_FILTERS} filters, {@value #CHARGE_PER_FILTER} charge each. */
public class GasMaskItem extends CuriosAccessoryItem {

    public static final String CURIOS_SLOT = "mask";
    public static final int MAX_FILTERS = 2;
    public static final int CHARGE_PER_FILTER = 150;

    private static final String TAG_FILTERS = "GasFilters";
    private static final String TAG_DAMAGE = "GasFilterDamage";

    private static final ResourceLocation MODEL_TEXTURE =
            new ResourceLocation("fashion", "textures/models/gas_mask.png");

    public GasMaskItem() {
        super(new Item.Properties().m_41487_(1), CURIOS_SLOT);
    }

    public ResourceLocation modelTexture() {
        return MODEL_TEXTURE;
    }

    public static boolean isGasMask(ItemStack stack) {
        return stack.m_41720_() instanceof GasMaskItem;
    }

    public static int filterCount(ItemStack stack) {
        if (!isGasMask(stack)) {
            return 0;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        // A stored count outside 0..MAX_FILTERS is clamped, so 5 reads as 2 and -1 as 0.
        return Math.max(0, Math.min(MAX_FILTERS, tag.m_128451_(TAG_FILTERS)));
    }

    public static int filterDamage(ItemStack stack) {
        if (!isGasMask(stack)) {
            return 0;
        }
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0;
        }
        // Negative stored damage reads as 0.
        return Math.max(0, tag.m_128451_(TAG_DAMAGE));
    }

    public static int maxCharge(ItemStack stack) {
        return filterCount(stack) * CHARGE_PER_FILTER;
    }

    /**
     * For example, 2 filters give 300; with damage 170, 130 remains. The result never goes below
     * 0.
     */
    public static int remainingCharge(ItemStack stack) {
        return Math.max(0, maxCharge(stack) - filterDamage(stack));
    }

    public static boolean hasFilterCharge(ItemStack stack) {
        return remainingCharge(stack) > 0;
    }

    public static boolean tryInsertFilter(ItemStack mask) {
        if (!isGasMask(mask)) {
            return false;
        }
        int filters = filterCount(mask);
        if (filters >= MAX_FILTERS) {
            return false;
        }
        // Adds one filter without changing the stored damage. A mask that already has 2 filters
        // returns false and is unchanged.
        mask.m_41784_().m_128405_(TAG_FILTERS, filters + 1);
        return true;
    }

    public static void hurtFilter(ItemStack mask, @Nullable LivingEntity entity, int amount) {
        // Nothing is written for a non-mask, for an amount of zero or less, or when no charge is
        // left.
        if (!isGasMask(mask) || amount <= 0 || !hasFilterCharge(mask)) {
            return;
        }
        CompoundTag tag = mask.m_41784_();
        int filters = filterCount(mask);
        int damage = filterDamage(mask) + amount;
        // Each full 150 of damage uses up one filter. For example, 2 filters with 100 damage plus
        // 80 gives 180, then 30 with 1 filter. The loop stops at zero filters.
        while (filters > 0 && damage >= CHARGE_PER_FILTER) {
            damage -= CHARGE_PER_FILTER;
            filters--;
        }
        // When every filter is used up, both values reset to 0 and any leftover damage is
        // discarded.
        if (filters <= 0) {
            tag.m_128405_(TAG_FILTERS, 0);
            tag.m_128405_(TAG_DAMAGE, 0);
        } else {
            tag.m_128405_(TAG_FILTERS, filters);
            tag.m_128405_(TAG_DAMAGE, damage);
        }
        if (entity instanceof ServerPlayer sp) {
            sp.f_36095_.m_38946_();
        }
    }

    public static ItemStack findWorn(LivingEntity entity) {
        // Returns the first worn curio that is a gas mask, or the empty stack when the entity has
        // no Curios inventory or wears no mask. The static helpers read the empty stack as zero
        // filters.
        return CuriosApi.getCuriosInventory(entity)
                .resolve()
                .flatMap(inv -> inv.findFirstCurio(GasMaskItem::isGasMask))
                .map(r -> r.stack())
                .orElse(ItemStack.f_41583_);
    }

    public static boolean protects(LivingEntity entity) {
        return hasFilterCharge(findWorn(entity));
    }

    @Override
    public boolean m_142305_(ItemStack mask, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        return AccessoryChargeEvents.tryApplyOntoAccessory(mask, other, action, player);
    }

    @Override
    public boolean m_142207_(ItemStack mask, Slot slot, ClickAction action, Player player) {
        return AccessoryChargeEvents.tryApplyOntoAccessory(mask, slot.m_7993_(), action, player);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        // True only while at least one filter is counted, even when its charge is used up.
        return filterCount(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int max = maxCharge(stack);
        if (max <= 0) {
            return 0;
        }
        // Scales the remaining charge to 0..13. For example, 130 of 300 gives round(5.63) = 6. A
        // zero max returns 0 before any division.
        return Math.round(13.0F * remainingCharge(stack) / max);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        // The fill is remaining over max, or 0 when there are no filters. Divided by 3, the first
        // argument ranges from 0 to about 0.33.
        float fill = maxCharge(stack) <= 0 ? 0.0F : (float) remainingCharge(stack) / maxCharge(stack);
        return Mth.m_14169_(Math.max(0.0F, fill) / 3.0F, 1.0F, 1.0F);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        int filters = filterCount(stack);
        tip.add(Component.m_237110_("item.fashion.gas_mask.filters", filters, MAX_FILTERS));
        // The charge line appears only with filters; otherwise the no-filter line takes its place.
        // The hint line is always added.
        if (filters > 0) {
            tip.add(Component.m_237110_("item.fashion.gas_mask.charge",
                    remainingCharge(stack), maxCharge(stack)));
        } else {
            tip.add(Component.m_237115_("item.fashion.gas_mask.no_filter"));
        }
        tip.add(Component.m_237115_("item.fashion.gas_mask.filter_hint"));
    }
}
