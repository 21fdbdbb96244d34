// Stand-in for the optional "roleplay_materials" mod: registers the plain items the fashion mod looks up by id.
package standin.mods;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class RoleplayMaterials {
    public static final String MODID = "roleplay_materials";
    public static final String[] ITEM_IDS = {"cloth", "sewing_kit", "forged_iron_plate", "gas_filter", "battery"};

    private RoleplayMaterials() {
    }

    /** Registers roleplay_materials:{cloth, sewing_kit, forged_iron_plate, gas_filter, battery} (once). */
    public static void register() {
        for (String id : ITEM_IDS) {
            ResourceLocation key = new ResourceLocation(MODID, id);
            if (!ForgeRegistries.ITEMS.containsKey(key)) {
                ForgeRegistries.ITEMS.register(key, new Item(new Item.Properties()));
            }
        }
    }
}
