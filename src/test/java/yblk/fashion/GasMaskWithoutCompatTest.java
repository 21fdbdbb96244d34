/*
 * Checks that the gas mask still works when neither optional mod is loaded. It first confirms that
 * no gas filter item and no radiation effect exist. It then equips the mask in the curio "mask"
 * slot and shows that using a held two-count stack on it passes without loading anything. A filter
 * is then inserted directly through GasMaskItem and twenty ticks run, after which the player must
 * refuse a new effect instance and the mask's charge must read 149.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import yblk.fashion.compat.RoleplayItems;
import yblk.fashion.item.GasMaskItem;

/** Without roleplay_materials and yblk_zones: nothing loads a filter, poison and wither are still blocked. */
class GasMaskWithoutCompatTest {
    @BeforeAll
    static void load() {
        Host.start();
    }

    @Test
    void maskWorksWithoutTheOptionalMods() {
        ServerPlayer player = Host.serverPlayer;
        // Both lookups must come back null; otherwise the run would include the optional mods and
        // say nothing about the fallback path.
        assertNull(RoleplayItems.gasFilter());
        assertNull(ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("yblk_zones", "radiation")));

        ItemStack mask = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fashion", "gas_mask")));
        assertTrue(CuriosApi.equipCurio(player, "mask", 0, mask));
        ItemStack ingot = new ItemStack(Items.f_42416_, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, ingot);
        // No filter item is registered, so using the held stack while the mask is worn must pass,
        // and filterCount stays at 0 on the next line.
        assertEquals(InteractionResult.PASS, player.f_8941_.m_6261_(player, Host.serverLevel, ingot, InteractionHand.MAIN_HAND));
        assertEquals(0, GasMaskItem.filterCount(mask));

        // The filter goes in through tryInsertFilter because no item can load one here; the ticks
        // that follow let the worn mask act before the effect is offered.
        GasMaskItem.tryInsertFilter(mask);
        Host.tick(20);
        assertFalse(player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 100)));
        assertEquals(149, GasMaskItem.remainingCharge(mask));
    }
}
