/*
 * Wears down worn Curios clothing on server-side LivingHurtEvents. onLivingHurt ignores client
 * levels, non-positive amounts and damage sources tagged DamageTypeTags.f_268490_. It then derives
 * one wear amount, and damageCurio applies that amount to the first outerwear, vest and pants
 * stacks matched by the CuriosClothing predicates.
 */
package yblk.fashion.compat;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Curio outerwear, vest and pants take durability damage when the wearer is hurt
 * (server side, a quarter of the damage, at least 1).
 */
@Mod.EventBusSubscriber(modid = "fashion")
public final class OuterwearDamage {

    private OuterwearDamage() {}

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_ || event.getAmount() <= 0) {
            return;
        }

        if (event.getSource().m_269533_(DamageTypeTags.f_268490_)) {
            return;
        }

        // Takes a quarter of the damage, rounded half up, with a floor of 1: 6 gives 2, 10 gives
        // 3, and 1 gives 0 before the floor lifts it to 1.
        int hurt = Math.max(1, Math.round(event.getAmount() / 4.0F));

        damageCurio(entity, CuriosClothing::isOuterwearStack, hurt);
        damageCurio(entity, CuriosClothing::isVestStack, hurt);
        damageCurio(entity, CuriosClothing::isPantsStack, hurt);
    }

    private static void damageCurio(LivingEntity entity, Predicate<ItemStack> match, int hurt) {
        Optional<SlotResult> found = CuriosApi.getCuriosInventory(entity)
                .resolve()
                .flatMap(inv -> inv.findFirstCurio(match));
        if (found.isEmpty()) {
            return;
        }

        SlotResult result = found.get();
        ItemStack stack = result.stack();
        // Stacks that fail m_41763_ are left untouched.
        if (!stack.m_41763_()) {
            return;
        }

        // The callback runs if the stack breaks and broadcasts a Curios break event for the slot
        // where the stack was found.
        stack.m_41622_(hurt, entity, broken -> CuriosApi.broadcastCurioBreakEvent(result.slotContext()));
    }
}
