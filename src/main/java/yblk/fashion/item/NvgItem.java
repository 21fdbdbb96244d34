/*
 * Tracks an on/off flag in the stack's NBT and uses the gap between two stack damage values as
 * remaining charge. setActive is the single gate for flipping the flag and refuses to switch on
 * near the floor. While the goggles are on, curioTick refreshes night vision every tick and drains
 * one point on interval ticks, turning off and removing the effect when the floor is reached.
 * onUnequip clears the flag and effect, and both click handlers hand the interaction to
 * AccessoryChargeEvents.
 */
package yblk.fashion.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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

import top.theillusivec4.curios.api.SlotContext;

import yblk.fashion.AccessoryChargeEvents;

/**
 * Night vision goggles worn in the curios mask slot. The item's durability acts as its battery:
 * while switched on it applies night vision and loses one point of durability every
 * {@link #DRAIN_INTERVAL_TICKS} ticks, switching itself off before the last point is used.
 */
public class NvgItem extends CuriosAccessoryItem {
    public static final int DURABILITY = 400;
    public static final String CURIOS_SLOT = "mask";
    public static final int DRAIN_INTERVAL_TICKS = 40;
    /**
     * Charge is never drained below this floor: at remaining 1 setActive refuses to turn on and
     * curioTick turns off.
     */
    public static final int MIN_REMAINING_TO_RUN = 1;

    /**
     * The effect is reapplied on every active tick, so this length only bounds how long it lingers
     * when ticking stops without an explicit removal.
     */
    private static final int NV_DURATION_TICKS = 300;
    /**
     * A stack with no tag, or without this key, reads as off.
     */
    private static final String TAG_ACTIVE = "NvgActive";

    private static final ResourceLocation MODEL_TEXTURE =
            new ResourceLocation("fashion", "textures/models/nvg.png");
    private static final ResourceLocation EMISSIVE_TEXTURE =
            new ResourceLocation("fashion", "textures/models/nvg_emissive.png");

    public NvgItem() {
        super(new Properties().m_41503_(DURABILITY), CURIOS_SLOT);
    }

    public ResourceLocation modelTexture() {
        return MODEL_TEXTURE;
    }

    public ResourceLocation emissiveTexture() {
        return EMISSIVE_TEXTURE;
    }

    public static boolean isNvg(ItemStack stack) {
        return stack.m_41720_() instanceof NvgItem;
    }

    public static boolean isActive(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(TAG_ACTIVE);
    }

    /**
     * For example, values of 400 and 398 give 2, which is still above the floor, so the pair may
     * run.
     */
    public static int remaining(ItemStack stack) {
        return stack.m_41776_() - stack.m_41773_();
    }

    public static void applyNightVision(LivingEntity entity) {
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19611_, NV_DURATION_TICKS, 0, false, false, true));
    }

    /**
     * Returns true only when the flag actually changes; non-goggle stacks, switching on at 1 or
     * less remaining, and repeating the current state all return false. Switching off ignores
     * charge.
     */
    public static boolean setActive(ItemStack stack, boolean active) {
        if (!(stack.m_41720_() instanceof NvgItem)) {
            return false;
        }
        if (active && remaining(stack) <= MIN_REMAINING_TO_RUN) {
            return false;
        }
        boolean was = isActive(stack);
        if (was == active) {
            return false;
        }
        stack.m_41784_().m_128379_(TAG_ACTIVE, active);
        return true;
    }

    @Override
    public void curioTick(SlotContext slotContext, ItemStack stack) {
        LivingEntity entity = slotContext.entity();
        // Skips ticks where the level's f_46443_ flag is set or the pair is off, so charge and
        // effect change only on the other side.
        if (entity.m_9236_().f_46443_ || !isActive(stack)) {
            return;
        }
        // Catches a pair that is on but already at the floor; it turns off and strips night vision
        // before any refresh.
        if (remaining(stack) <= MIN_REMAINING_TO_RUN) {
            setActive(stack, false);
            entity.m_21195_(MobEffects.f_19611_);
            return;
        }
        applyNightVision(entity);
        // Night vision is refreshed every tick, but damage advances only when the entity's
        // f_19797_ counter is a multiple of 40.
        if (entity.f_19797_ % DRAIN_INTERVAL_TICKS != 0) {
            return;
        }
        int nextDamage = stack.m_41773_() + 1;
        int nextRemaining = stack.m_41776_() - nextDamage;
        // With 400 max and damage 398, nextDamage 399 leaves 1, so damage is pinned at 399 and the
        // pair turns off, keeping the last point unspent.
        if (nextRemaining <= MIN_REMAINING_TO_RUN) {
            stack.m_41721_(stack.m_41776_() - MIN_REMAINING_TO_RUN);
            setActive(stack, false);
            entity.m_21195_(MobEffects.f_19611_);
            // Each damage change is followed by f_36095_.m_38946_() on server players.
            if (entity instanceof ServerPlayer sp) {
                sp.f_36095_.m_38946_();
            }
            return;
        }
        stack.m_41721_(nextDamage);
        if (entity instanceof ServerPlayer sp) {
            sp.f_36095_.m_38946_();
        }
    }

    /**
     * Skip the unequip cleanup if the player is swapping to another NVG pair that is on.
     */
    @Override
    public void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) {
        // Moving to another pair that is on keeps the effect; the new pair's own tick then decides
        // whether it continues. A pair that is off has no tick to remove it, so that case cleans up.
        if (isNvg(newStack) && isActive(newStack)) {
            return;
        }
        // Only an active pair removes night vision, so an effect from another source survives
        // removing goggles that were off.
        if (isActive(stack)) {
            setActive(stack, false);
            slotContext.entity().m_21195_(MobEffects.f_19611_);
        }
    }

    @Override
    public boolean m_142305_(ItemStack nvg, ItemStack other, Slot slot,
                              ClickAction action, Player player, SlotAccess access) {
        // Both click handlers return whatever tryApplyOntoAccessory decides; this one passes the
        // carried stack as the other item.
        return AccessoryChargeEvents.tryApplyOntoAccessory(nvg, other, action, player);
    }

    @Override
    public boolean m_142207_(ItemStack nvg, Slot slot, ClickAction action, Player player) {
        // Here the other item is the stack read from the slot through m_7993_.
        return AccessoryChargeEvents.tryApplyOntoAccessory(nvg, slot.m_7993_(), action, player);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        // The active line appears only while on; the battery hint is added every time.
        if (isActive(stack)) {
            tip.add(Component.m_237115_("item.fashion.nvg.active"));
        }
        tip.add(Component.m_237115_("item.fashion.nvg.battery_hint"));
    }
}
