/*
 * Connects Fashion's wearable items to FashionCurioRenderer. It walks the item registry once and
 * registers a supplier of the shared renderer instance for each item that should appear as a worn
 * curio.
 */
package yblk.fashion.client;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

import yblk.fashion.item.BackpackItem;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClutchItem;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.GlassesItem;
import yblk.fashion.item.NvgItem;
import yblk.fashion.item.SportsBagItem;

public final class FashionCurioRenderers {

    private FashionCurioRenderers() {}

    /**
     * Sees only the items present in ForgeRegistries.ITEMS at call time, so it must run after item
     * registration. Clothing qualifies only when its type is curio wear; the accessory classes
     * qualify unconditionally.
     */
    public static void registerAll() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof ClothingItem clothing && clothing.getClothingType().isCurioWear()) {
                CuriosRendererRegistry.register(item, () -> FashionCurioRenderer.INSTANCE);
            } else if (item instanceof BandanaItem
                    || item instanceof BalaclavaItem
                    || item instanceof NvgItem
                    || item instanceof GasMaskItem
                    || item instanceof GlassesItem
                    || item instanceof SportsBagItem
                    || item instanceof BackpackItem
                    || item instanceof ClutchItem) {
                // A ClothingItem whose type is not curio wear falls through to this test and is
                // registered only if it is also one of these classes.
                CuriosRendererRegistry.register(item, () -> FashionCurioRenderer.INSTANCE);
            }
        }
    }
}
