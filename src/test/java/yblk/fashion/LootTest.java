/*
 * Checks the loot modifier that rolls mod slots onto clothing. It first confirms that
 * ClothingModSlotLootModifier is the only registered loot modifier. It then rolls the test
 * wardrobe chest table a hundred times from one seeded random source. Every roll must give the
 * same three items, with slot data only on the red T-shirt, and a two-slot result in some rolls
 * but not most.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.common.ForgeHooks;
import standin.Host;
import yblk.fashion.init.ModItems;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.loot.ClothingModSlotLootModifier;

class LootTest {
    @BeforeAll
    static void load() {
        Host.start();
    }

    /**
     * Rolled means both checks pass, the second looking for the ClothingMods.TAG_ROOT entry that
     * holds slot data; the first check gates the second.
     */
    private static boolean rolled(ItemStack stack) {
        return stack.m_41782_() && stack.m_41784_().m_128441_(ClothingMods.TAG_ROOT);
    }

    @Test
    void clothingFromALootTableGetsModSlotsAndOtherLootPassesUnchanged() {
        // Comparing the whole list of classes fails both when the modifier is missing and when
        // another modifier is registered that could change the table's output.
        assertEquals(List.of(ClothingModSlotLootModifier.class),
                ForgeHooks.getLootModifierManager().getAllLootMods().stream().map(Object::getClass).toList());
        ResourceLocation wardrobe = new ResourceLocation("test", "chests/wardrobe");
        // One context seeded with 1 serves all 100 rolls, so the draws continue a single random
        // sequence and the two-slot count comes out the same on every run.
        LootContext context = new LootContext(Host.serverLevel, RandomSource.m_216335_(1));
        int twoSlots = 0;
        for (int i = 0; i < 100; i++) {
            List<ItemStack> loot = LootTable.byId(wardrobe).getRandomItems(context, null);
            assertEquals(List.of(Items.f_42405_, ModItems.TSHIRTS.get(TShirtColor.RED).get(),
                    ModItems.BANDANAS.get(TShirtColor.BLACK).get()), loot.stream().map(ItemStack::m_41720_).toList());
            // Only the middle shirt gets slots; the item before it and the bandana after it stay
            // as the table made them.
            assertFalse(rolled(loot.get(0)) || rolled(loot.get(2)));
            assertTrue(rolled(loot.get(1)));
            twoSlots += ClothingMods.slotCount(loot.get(1)) == 2 ? 1 : 0;
        }
        // About 15 are expected per 100 rolls, so any count from 1 to 29 passes; the check fails
        // only if two slots never come up or come up far too often.
        assertTrue(twoSlots > 0 && twoSlots < 30, "about 15 in 100 get two slots: " + twoSlots);
    }
}
