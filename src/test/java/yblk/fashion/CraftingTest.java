/*
 * Exercises the mod's clothing recipes through the server player's real inventory menu, so
 * ingredient use and leftover tools behave as they do in play. Each test puts stacks into the
 * crafting grid with grid, takes the result with take, and reads what is left with inGrid.
 * clearGrid runs after every test; tests that build several grids also call it between them,
 * because grid always fills from the first grid slot. load runs once: it starts Host, registers a
 * test knife under the KNIVES tag and binds a vanilla item to the KNIFES tag, so the two tag paths
 * can be told apart.
 */
package yblk.fashion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Host;
import yblk.fashion.init.ModItems;
import yblk.fashion.init.ModRecipes;
import yblk.fashion.init.ModTags;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingMods;
import yblk.fashion.item.TShirtColor;

class CraftingTest {
    /**
     * The only item in ModTags.KNIVES; the uncraft test expects it to be used up, while the item
     * bound to ModTags.KNIFES comes back unchanged.
     */
    private static Item wornKnife;

    @BeforeAll
    static void load() {
        Host.start();
        wornKnife = new Item(new Item.Properties().m_41503_(1));
        ForgeRegistries.ITEMS.register(new ResourceLocation("test", "knife"), wornKnife);
        // Binding the two tags to different items is what lets
        // uncraftKnifeBreaksOrComesBackAsTagsSay check the two outcomes separately.
        ForgeRegistries.ITEMS.bindTag(ModTags.KNIVES, wornKnife);
        ForgeRegistries.ITEMS.bindTag(ModTags.KNIFES, Items.f_42416_);
    }

    @AfterEach
    void clearGrid() {
        // Grid slots are 1 to 4, the same slots grid and inGrid reach as 1 + index; RESULT_SLOT is
        // not touched here.
        for (int i = 1; i <= 4; i++) {
            Host.serverPlayer.f_36095_.m_38853_(i).m_5852_(ItemStack.f_41583_);
        }
    }

    /** Clicks each stack into the crafting grid of the server player's inventory menu. */
    private static void grid(ItemStack... stacks) {
        InventoryMenu menu = Host.serverPlayer.f_36095_;
        // Stack i is set as the carried stack, then a left PICKUP click drops it into slot 1 + i,
        // so argument order is grid order.
        for (int i = 0; i < stacks.length; i++) {
            menu.m_142503_(stacks[i]);
            menu.m_150399_(1 + i, 0, ClickType.PICKUP, Host.serverPlayer);
        }
    }

    /** Takes the crafting result with the player's own menu and returns what the player now carries. */
    private static ItemStack take(Player player) {
        InventoryMenu menu = player.f_36095_;
        // Taking through the result slot runs the menu's normal take path, so ingredients are used
        // up and tools are left in the grid as in play.
        menu.m_150399_(InventoryMenu.RESULT_SLOT, 0, ClickType.PICKUP, player);
        ItemStack taken = menu.m_142621_();
        // The carried stack is cleared after it is read so the next grid call starts with an empty
        // cursor; tests treat an empty return as no match.
        menu.m_142503_(ItemStack.f_41583_);
        return taken;
    }

    /**
     * i is 0-based within the grid and is shifted by one to match the slots grid fills.
     */
    private static ItemStack inGrid(int i) {
        return Host.serverPlayer.f_36095_.m_38853_(1 + i).m_7993_();
    }

    private static ItemStack dye(TShirtColor color) {
        return new ItemStack(color.dyeItem());
    }

    /**
     * The red hoodie has damage 7, an open hood and a mods tag with 2 slots; recolouring it blue
     * must keep all three and use up both inputs.
     */
    @Test
    void recolourKeepsDamageOpenHoodAndMods() {
        ItemStack hoodie = new ItemStack(ModItems.HOODIES.get(TShirtColor.RED).get());
        hoodie.m_41721_(7);
        ClothingItem.setHoodOpen(hoodie, true);
        hoodie.m_41784_().m_128365_(ClothingMods.TAG_ROOT, slotsTag(2));
        grid(hoodie, dye(TShirtColor.BLUE));
        ItemStack result = take(Host.serverPlayer);
        assertSame(ModItems.HOODIES.get(TShirtColor.BLUE).get(), result.m_41720_());
        assertEquals(7, result.m_41773_());
        assertTrue(ClothingItem.isHoodOpen(result));
        assertEquals(2, ClothingMods.slotCount(result));
        assertTrue(inGrid(0).m_41619_() && inGrid(1).m_41619_());
    }

    /**
     * Each case must give nothing: two dyes, one dye plus a non-dye extra, the dye of the
     * garment's own colour, and two garments with one dye.
     */
    @Test
    void recolourMatchesOnlyOneGarmentAndOneNewDye() {
        Item tshirt = ModItems.TSHIRTS.get(TShirtColor.RED).get();
        grid(new ItemStack(tshirt), dye(TShirtColor.BLUE), dye(TShirtColor.GREEN));
        assertTrue(take(Host.serverPlayer).m_41619_());
        clearGrid();
        grid(new ItemStack(tshirt), dye(TShirtColor.BLUE), new ItemStack(Items.f_42405_));
        assertTrue(take(Host.serverPlayer).m_41619_());
        clearGrid();
        grid(new ItemStack(tshirt), dye(TShirtColor.RED));
        assertTrue(take(Host.serverPlayer).m_41619_());
        clearGrid();
        grid(new ItemStack(tshirt), new ItemStack(ModItems.TSHIRTS.get(TShirtColor.BLUE).get()), dye(TShirtColor.GREEN));
        assertTrue(take(Host.serverPlayer).m_41619_());
    }

    /**
     * Uncrafting the white T-shirt gives 2 of the result item, uses up the shirt, and leaves the
     * tool in grid slot 1 with damage 1.
     */
    @Test
    void uncraftGivesFabricAndWearsTheShears() {
        grid(new ItemStack(ModItems.TSHIRTS.get(TShirtColor.WHITE).get()), new ItemStack(Items.f_42574_));
        ItemStack result = take(Host.serverPlayer);
        assertSame(Items.f_41870_, result.m_41720_());
        assertEquals(2, result.m_41613_());
        assertTrue(inGrid(0).m_41619_());
        assertSame(Items.f_42574_, inGrid(1).m_41720_());
        assertEquals(1, inGrid(1).m_41773_());
    }

    @Test
    void uncraftKnifeBreaksOrComesBackAsTagsSay() {
        Item shoes = ModItems.SHOES.get(TShirtColor.BROWN).get();
        // The shoes give 2 of their material; the KNIVES knife breaks, so grid slot 1 ends up
        // empty.
        grid(new ItemStack(shoes), new ItemStack(wornKnife));
        ItemStack leather = take(Host.serverPlayer);
        assertSame(Items.f_42454_, leather.m_41720_());
        assertEquals(2, leather.m_41613_());
        assertTrue(inGrid(1).m_41619_(), "a knife that breaks does not come back");
        Map<Item, Integer> fabric = Map.of(ModItems.BANDANAS.get(TShirtColor.BLACK).get(), 1,
                ModItems.BALACLAVAS.get(TShirtColor.BLACK).get(), 2, ModItems.NVG.get(), 1,
                ModItems.BACKPACKS.get(TShirtColor.RED).get(), 7);
        // Each garment is cut with the KNIFES item and must give its listed count (bandana 1,
        // balaclava 2, NVG 1, backpack 7), while the knife returns with no tag at all.
        for (Map.Entry<Item, Integer> garment : fabric.entrySet()) {
            clearGrid();
            grid(new ItemStack(garment.getKey()), new ItemStack(Items.f_42416_));
            assertEquals(garment.getValue(), take(Host.serverPlayer).m_41613_());
            assertSame(Items.f_42416_, inGrid(1).m_41720_());
            assertFalse(inGrid(1).m_41782_(), "an undamageable knife comes back untouched");
        }
        clearGrid();
        // With the shoes, the tool from the shirt test and the KNIFES item together in the grid,
        // no recipe matches.
        grid(new ItemStack(shoes), new ItemStack(Items.f_42574_), new ItemStack(Items.f_42416_));
        assertTrue(take(Host.serverPlayer).m_41619_(), "two knives match nothing");
    }

    @Test
    void craftedClothingRollsModSlotsOnServerOnly() {
        // Searches upward from seed 0 for the first seed whose first float is below
        // EXTRA_SLOT_CHANCE; seeding the player's random with it makes the roll grant the extra
        // slot that the assertion of 2 slots checks.
        long seed = 0;
        while (RandomSource.m_216335_(seed).m_188501_() >= ClothingMods.EXTRA_SLOT_CHANCE) {
            seed++;
        }
        Host.serverPlayer.m_217043_().m_188584_(seed);
        grid(new ItemStack(ModItems.TSHIRTS.get(TShirtColor.RED).get()), dye(TShirtColor.BLUE));
        assertEquals(2, ClothingMods.slotCount(take(Host.serverPlayer)));

        // The same recolour is then taken by the local player, whose random has the same seed; the
        // shirt still turns blue but gets no mods tag, so slots are rolled on the server only.
        grid(new ItemStack(ModItems.TSHIRTS.get(TShirtColor.RED).get()), dye(TShirtColor.BLUE));
        Host.localPlayer.m_217043_().m_188584_(seed);
        ItemStack clientSide = take(Host.localPlayer);
        assertSame(ModItems.TSHIRTS.get(TShirtColor.BLUE).get(), clientSide.m_41720_());
        assertFalse(clientSide.m_41784_().m_128441_(ClothingMods.TAG_ROOT));
    }

    @Test
    void sewingRecipeLoadsCrossesTheNetworkAndMatches() {
        // The server manager loads two JSON recipes. red_coat names a coat product and has no
        // fabric_count, and it lands in errors without stopping blue_hoodie from loading. sendTo
        // then hands the loaded recipes to a fresh client manager.
        RecipeManager server = new RecipeManager();
        ResourceLocation id = new ResourceLocation("test", "blue_hoodie");
        ResourceLocation bad = new ResourceLocation("test", "red_coat");
        server.m_5787_(Map.of(id, json("{\"type\":\"fashion:sewing\",\"product\":\"hoodie\",\"color\":\"blue\",\"fabric_count\":6}"),
                bad, json("{\"type\":\"fashion:sewing\",\"product\":\"coat\",\"color\":\"red\"}")));
        assertTrue(server.errors.containsKey(bad));
        RecipeManager client = new RecipeManager();
        server.sendTo(client);
        var sewing = ModRecipes.SEWING_TYPE.get();
        // On the client side, 6 fabric plus blue dye matches blue_hoodie and gives the blue
        // hoodie; 5 fabric, or red dye, matches nothing.
        SimpleContainer enough = new SimpleContainer(new ItemStack(Items.f_41870_, 6), dye(TShirtColor.BLUE));
        var recipe = client.m_44015_(sewing, enough, Host.clientLevel).orElseThrow();
        assertEquals(id, recipe.m_6423_());
        assertSame(ModItems.HOODIES.get(TShirtColor.BLUE).get(), recipe.m_5874_(enough, null).m_41720_());
        SimpleContainer tooLittle = new SimpleContainer(new ItemStack(Items.f_41870_, 5), dye(TShirtColor.BLUE));
        assertTrue(client.m_44015_(sewing, tooLittle, Host.clientLevel).isEmpty());
        SimpleContainer wrongDye = new SimpleContainer(new ItemStack(Items.f_41870_, 6), dye(TShirtColor.RED));
        assertTrue(client.m_44015_(sewing, wrongDye, Host.clientLevel).isEmpty());
    }

    /**
     * Builds the compound stored under ClothingMods.TAG_ROOT, holding only the slot count that
     * slotCount reads back.
     */
    private static CompoundTag slotsTag(int slots) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_(ClothingMods.TAG_SLOTS, slots);
        return tag;
    }

    private static JsonElement json(String text) {
        return JsonParser.parseString(text);
    }
}
