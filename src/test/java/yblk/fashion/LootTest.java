package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.google.gson.JsonParser;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import standin.Host;
import yblk.fashion.init.ModItems;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.loot.ClothingModSlotLootModifier;

class LootTest {
    private static final ResourceLocation CHEST = new ResourceLocation("minecraft", "chests/village/village_weaponsmith");

    @BeforeAll
    static void load() {
        Host.start();
    }

    /** A random source whose first float is below the extra-slot chance. */
    private static RandomSource lucky() {
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188501_() >= ClothingMods.EXTRA_SLOT_CHANCE) {
            seed++;
        }
        return RandomSource.m_216335_(seed);
    }

    private static boolean rolled(ItemStack stack) {
        return stack.m_41782_() && stack.m_41784_().m_128441_(ClothingMods.TAG_ROOT);
    }

    @Test
    void generatedClothingGetsModSlotsAndOtherLootPassesUnchanged() {
        List<IGlobalLootModifier> mods = List.copyOf(ForgeHooks.getLootModifierManager().getAllLootMods());
        assertEquals(1, mods.size());
        assertInstanceOf(ClothingModSlotLootModifier.class, mods.get(0));

        ItemStack wheat = new ItemStack(Items.f_42405_, 3);
        ItemStack tshirt = new ItemStack(ModItems.TSHIRTS.get(TShirtColor.RED).get());
        ItemStack bandana = new ItemStack(ModItems.BANDANAS.get(TShirtColor.BLACK).get());
        ObjectArrayList<ItemStack> loot = ObjectArrayList.of(wheat, tshirt, bandana);
        ObjectArrayList<ItemStack> out = ForgeHooks.modifyLoot(loot, new LootContext(Host.serverLevel, lucky(), CHEST));
        assertEquals(List.of(wheat, tshirt, bandana), out);
        assertSame(tshirt, out.get(1));
        assertEquals(2, ClothingMods.slotCount(tshirt));
        assertFalse(rolled(wheat));
        assertEquals(3, wheat.m_41613_());
        assertFalse(rolled(bandana));
    }

    @Test
    void conditionsDecideWhetherTheModifierRuns() {
        ClothingModSlotLootModifier onlyChest = ClothingModSlotLootModifier.CODEC.decode(JsonParser.parseString(
                "{\"type\":\"fashion:clothing_mod_slots\",\"conditions\":[{\"condition\":\"forge:loot_table_id\","
                        + "\"loot_table_id\":\"" + CHEST + "\"}]}"));
        ItemStack other = new ItemStack(ModItems.TSHIRTS.get(TShirtColor.BLUE).get());
        onlyChest.apply(ObjectArrayList.of(other), new LootContext(Host.serverLevel, lucky(), new ResourceLocation("minecraft", "chests/igloo_chest")));
        assertFalse(rolled(other));
        onlyChest.apply(ObjectArrayList.of(other), new LootContext(Host.serverLevel, lucky(), CHEST));
        assertTrue(rolled(other));
        assertThrows(RuntimeException.class, () -> ClothingModSlotLootModifier.CODEC.decode(
                JsonParser.parseString("{\"type\":\"fashion:clothing_mod_slots\"}")));
    }
}
