/*
 * Builds the mod's one creative tab, "main", placed after CreativeModeTabs.f_256731_, with the red
 * t-shirt as its icon. A lambda fills the tab by reading items from ModItems, and the order of its
 * calls is the order the items appear. Each colour-dependent lookup that ModItems registers
 * conditionally is guarded here by the same TShirtColor has* check. The other colour-dependent
 * families are registered for every colour, so each entry read exists.
 */
package yblk.fashion.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.item.TShirtColor;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "fashion");

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .withTabsBefore(CreativeModeTabs.f_256731_)
                    .m_257941_(Component.m_237115_("itemGroup.fashion"))
                    .m_257737_(() -> new ItemStack(ModItems.redTshirt()))
                    .m_257501_((params, output) -> {
                        // The sewing station's block item comes first, ahead of all clothing.
                        output.m_246326_(ModItems.SEWING_STATION.get());
                        // This loop keeps each colour's basic garments together. For example, red
                        // gives t-shirt, tank top if any, pants, shorts, hoodie, jacket, sneakers,
                        // hat and cap, and then the next colour starts.
                        for (TShirtColor color : TShirtColor.values()) {
                            // TSHIRTS, PANTS, SHORTS, HOODIES, JACKETS, SNEAKERS, HATS and CAPS
                            // are read without a check because ModItems registers them for every
                            // colour.
                            output.m_246326_(ModItems.TSHIRTS.get(color).get());
                            // Tank tops exist only for some colours. Without the hasTankTop()
                            // guard the map lookup would return null and get() would throw.
                            if (color.hasTankTop()) output.m_246326_(ModItems.TANK_TOPS.get(color).get());
                            output.m_246326_(ModItems.PANTS.get(color).get());
                            output.m_246326_(ModItems.SHORTS.get(color).get());
                            output.m_246326_(ModItems.HOODIES.get(color).get());
                            output.m_246326_(ModItems.JACKETS.get(color).get());
                            output.m_246326_(ModItems.SNEAKERS.get(color).get());
                            output.m_246326_(ModItems.HATS.get(color).get());
                            output.m_246326_(ModItems.CAPS.get(color).get());
                        }
                        // Unlike the first loop, these one-family loops group variants by garment:
                        // all shoes follow the basic garments, and all cowboy hats follow the
                        // shoes.
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasShoes()) output.m_246326_(ModItems.SHOES.get(color).get());
                        }
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasCowboyHat()) output.m_246326_(ModItems.COWBOY_HATS.get(color).get());
                        }
                        // Colourless items are read from their own RegistryObjects, with no colour
                        // lookup.
                        output.m_246326_(ModItems.STRAW_HAT.get());
                        output.m_246326_(ModItems.HELMET.get());
                        output.m_246326_(ModItems.SCRAP_HELMET.get());
                        output.m_246326_(ModItems.SCRAP_CHESTPLATE.get());
                        output.m_246326_(ModItems.SCRAP_PANTS.get());
                        output.m_246326_(ModItems.GHILLIE_HOOD.get());
                        output.m_246326_(ModItems.GHILLIE_TOP.get());
                        output.m_246326_(ModItems.GHILLIE_PANTS.get());
                        output.m_246326_(ModItems.GHILLIE_BOOTS.get());
                        // Coats, vests, bandanas and balaclavas each get their own pass. Each pass
                        // is guarded by the has* check that matches ModItems' registration
                        // condition, so a null map entry is never dereferenced.
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasCoat()) output.m_246326_(ModItems.COATS.get(color).get());
                        }
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasVest()) output.m_246326_(ModItems.VESTS.get(color).get());
                        }
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasBandana()) output.m_246326_(ModItems.BANDANAS.get(color).get());
                        }
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasBalaclava()) output.m_246326_(ModItems.BALACLAVAS.get(color).get());
                        }
                        // Eyewear and face items sit between the balaclavas and the bags.
                        output.m_246326_(ModItems.NVG.get());
                        output.m_246326_(ModItems.GAS_MASK.get());
                        output.m_246326_(ModItems.GLASSES.get());
                        output.m_246326_(ModItems.BLACK_GLASSES.get());
                        // Bags go back to keeping each colour together: a colour's clutch, sports
                        // bag and backpack appear side by side, each only if that colour has it.
                        for (TShirtColor color : TShirtColor.values()) {
                            if (color.hasClutch()) output.m_246326_(ModItems.CLUTCHES.get(color).get());
                            if (color.hasSportsBag()) output.m_246326_(ModItems.SPORTS_BAGS.get(color).get());
                            if (color.hasBackpack()) output.m_246326_(ModItems.BACKPACKS.get(color).get());
                        }
                        // Armory and storage items.
                        output.m_246326_(ModItems.CIGARETTE.get());
                        output.m_246326_(ModItems.POUCH.get());
                        output.m_246326_(ModItems.ARMOR_PLATE.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {}
}
