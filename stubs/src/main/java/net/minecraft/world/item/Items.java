// Stand-in for Minecraft's Items: the vanilla items the code names (by field or by id), registered under their vanilla ids, with the vanilla item tags the code reads bound here.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    private static final String[] COLORS = {
        "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray",
        "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black"
    };
    private static final String[] OTHER_LEAVES = {
        "spruce", "birch", "jungle", "acacia", "cherry", "dark_oak", "mangrove", "azalea", "flowering_azalea"
    };

    /** AIR */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** WHITE_WOOL */
    public static final Item f_41870_ = register("white_wool", new Item(new Item.Properties()));
    /** OAK_LEAVES */
    public static final Item f_41896_ = register("oak_leaves", new Item(new Item.Properties()));
    /** WHEAT */
    public static final Item f_42405_ = register("wheat", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    /** LEATHER */
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    /** SHEARS */
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties().m_41503_(238)));

    static {
        // The game fills item tags from data packs when data loads, but this stub binds the wool
        // and leaves tags in code when the class loads. It also registers wool and leaves as plain
        // items rather than block items.
        ForgeRegistries.ITEMS.bindTag(ItemTags.f_13167_, f_41870_);
        for (String color : COLORS) {
            if (!color.equals("white")) {
                ForgeRegistries.ITEMS.bindTag(ItemTags.f_13167_, register(color + "_wool", new Item(new Item.Properties())));
            }
            register(color + "_dye", new Item(new Item.Properties()));
        }
        ForgeRegistries.ITEMS.bindTag(ItemTags.f_13143_, f_41896_);
        for (String wood : OTHER_LEAVES) {
            ForgeRegistries.ITEMS.bindTag(ItemTags.f_13143_, register(wood + "_leaves", new Item(new Item.Properties())));
        }
    }

    private Items() {
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
