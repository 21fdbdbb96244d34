/*
 * Checks sewing with roleplay_materials loaded, reusing SewingStationTest's helpers for placing,
 * opening, sewing and counting. The first sew has the Items.f_41870_ stack and a kit but no cloth.
 * The second has cloth but no kit. Both leave everything in place. With cloth and a kit both held,
 * a click on the sew button uses up all three cloth and the kit and makes one red T-shirt. It
 * leaves the Items.f_41870_ stack untouched and takes one of the three red dyes.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static yblk.fashion.SewingStationTest.count;
import static yblk.fashion.SewingStationTest.item;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import standin.Host;
import yblk.fashion.client.screen.SewingStationScreen;

/** The sewing station with roleplay_materials loaded: cloth is the only fabric and each piece takes a sewing kit. */
class SewingStationKitTest {
    @BeforeAll
    static void load() {
        // Passing the mod id makes roleplay_materials load, so cloth and the sewing kit resolve
        // through the item registry.
        Host.start("roleplay_materials");
    }

    @Test
    void sewingTakesClothAndAKitAndRefusesWoolOrNoKit() {
        BlockPos main = SewingStationTest.place();
        SewingStationScreen screen = SewingStationTest.open(main);
        Inventory inv = Host.serverPlayer.m_150109_();
        Item cloth = item("roleplay_materials:cloth");
        Item kit = item("roleplay_materials:sewing_kit");
        // Three red dyes go into the station's slot 0; only the successful sew at the end may use
        // one.
        SewingStationTest.station(main).getItems().setStackInSlot(0, new ItemStack(item("minecraft:red_dye"), 3));
        inv.m_6836_(0, new ItemStack(Items.f_41870_, 3));
        inv.m_6836_(1, new ItemStack(kit));
        SewingStationTest.sew();
        assertEquals(1, count(kit));
        // This overwrites the kit in slot 1 with cloth, so the second sew has cloth but no kit.
        inv.m_6836_(1, new ItemStack(cloth, 3));
        SewingStationTest.sew();
        assertEquals(3, count(cloth));

        inv.m_6836_(2, new ItemStack(kit));
        Host.tick(1);
        // Unlike sew(), this goes through the screen's button at offset (152, 21) plus a few
        // pixels, the same spot SewingStationTest clicks.
        SewingStationTest.click(screen, 152 + 10, 21 + 5);
        // All three cloth and the single kit are gone, so a shirt here takes three cloth.
        assertEquals(0, count(cloth) + count(kit));
        assertEquals(3, count(Items.f_41870_));
        assertEquals(1, count(item("fashion:red_tshirt")));
        assertEquals(2, SewingStationTest.station(main).getDyeStack().m_41613_());
    }
}
