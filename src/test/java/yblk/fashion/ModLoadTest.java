/*
 * Checks that loading the mod registers what it should and nothing more. The item test builds the
 * full list of expected ids: fixed pieces, the garments every colour has, and the optional ones
 * each TShirtColor flag allows. Every id must resolve, and the number of "fashion" items must
 * equal the list's size. The other tests check that the sewing station's block, block item, block
 * entity type and menu type share one id, and that the network channel holds seven message classes
 * in a fixed order.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import yblk.fashion.block.SewingStationBlock;
import yblk.fashion.item.TShirtColor;
import yblk.fashion.network.FashionNetwork;

class ModLoadTest {
    @BeforeAll
    static void load() {
        Host.start();
    }

    @Test
    void everyItemTheModNamesIsRegistered() {
        // Wrapped in an ArrayList because the colour loop appends to it, which the fixed List.of
        // result would not allow.
        List<String> ids = new ArrayList<>(List.of("straw_hat", "helmet", "scrap_helmet", "scrap_chestplate",
                "scrap_pants", "nvg", "gas_mask", "glasses", "black_glasses", "cigarette", "pouch", "armor_plate",
                "ghillie_hood", "ghillie_top", "ghillie_pants", "ghillie_boots", "sewing_station"));
        for (TShirtColor c : TShirtColor.values()) {
            ids.addAll(List.of(c.itemId(), c.hoodieItemId(), c.jacketItemId(), c.pantsItemId(), c.shortsItemId(),
                    c.sneakersItemId(), c.hatItemId(), c.capItemId()));
            // Each has-flag gates an id that exists only for some colours; a new variant needs the
            // flag and the registration to agree, or one of the two checks below fails.
            if (c.hasTankTop()) ids.add(c.tankTopItemId());
            if (c.hasVest()) ids.add(c.vestItemId());
            if (c.hasCoat()) ids.add(c.coatItemId());
            if (c.hasShoes()) ids.add(c.shoesItemId());
            if (c.hasCowboyHat()) ids.add(c.cowboyHatItemId());
            if (c.hasBandana()) ids.add(c.bandanaItemId());
            if (c.hasBalaclava()) ids.add(c.balaclavaItemId());
            if (c.hasClutch()) ids.add(c.clutchItemId());
            if (c.hasSportsBag()) ids.add(c.sportsBagItemId());
            if (c.hasBackpack()) ids.add(c.backpackItemId());
        }
        for (String id : ids) {
            assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("fashion", id)), id);
        }
        // Counting the keys in the "fashion" namespace catches items registered but not listed
        // here, which the lookup loop cannot see; a duplicate id in the list would also make the
        // sizes differ.
        assertEquals(ids.size(), ForgeRegistries.ITEMS.getKeys().stream()
                .filter(key -> key.getNamespace().equals("fashion")).count());
    }

    @Test
    void sewingStationResolves() {
        ResourceLocation id = new ResourceLocation("fashion", "sewing_station");
        SewingStationBlock block = assertInstanceOf(SewingStationBlock.class, ForgeRegistries.BLOCKS.getValue(id));
        // The item under the same id must be a BlockItem tied to that very block instance.
        assertEquals(block, assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id)).m_40614_());
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id));
        assertNotNull(ForgeRegistries.MENU_TYPES.getValue(id));
    }

    @Test
    void channelHoldsTheSevenMessagesInOrder() {
        // The list is compared in order, so a message registered in another position, or an eighth
        // message, fails here.
        assertEquals(List.of("ToggleHoodPacket", "ApplyClothingModPacket", "RemoveClothingModPacket",
                "ApplyHelmetModPacket", "RemoveHelmetModPacket", "CycleClutchPacket", "ToggleNvgPacket"),
                FashionNetwork.CHANNEL.messageTypes().stream().map(Class::getSimpleName).toList());
    }
}
