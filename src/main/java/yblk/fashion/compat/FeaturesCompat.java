/*
 * Sends per-item inventory slot bonuses for this mod's items into the Features mod. It looks up
 * Features' setArmorBonus(String, int) by reflection, so nothing links to Features at compile
 * time. bootstrap first records whether Features is loaded. It then sets zero for item families
 * that grant nothing and registers the clothing families through registerMap. Bags get their
 * family constants and the four ghillie pieces get their type bonus, and a running count is
 * logged. isFeaturesPresent reports the flag that bootstrap stored.
 */
package yblk.fashion.compat;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

import yblk.fashion.init.ModItems;
import yblk.fashion.item.BackpackItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClutchItem;
import yblk.fashion.item.SportsBagItem;
import yblk.fashion.item.TShirtColor;

/**
 * Registers Fashion clothing into Features' inventory slot bonus system at runtime.
 *
 * The Features setter is called reflectively, so Features stays an optional dependency.
 */
public final class FeaturesCompat {

    public static final String FEATURES_MODID = "features";
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Stays false until bootstrap runs, so isFeaturesPresent returns false if asked earlier.
     */
    private static boolean present;

    private FeaturesCompat() {}

    public static void bootstrap() {
        present = ModList.get().isLoaded(FEATURES_MODID);
        if (!present) {
            return;
        }
        try {
            Class<?> config = Class.forName("yblk.features.config.FeaturesConfig");
            // Every later call to invoke passes a null receiver, which requires setArmorBonus to
            // be static.
            Method setBonus = config.getMethod("setArmorBonus", String.class, int.class);

            int count = 0;

            // These items grant no bonus slots.
            clearMap(setBonus, ModItems.TSHIRTS);
            clearMap(setBonus, ModItems.TANK_TOPS);
            clearMap(setBonus, ModItems.SNEAKERS);
            clearMap(setBonus, ModItems.SHOES);
            clearMap(setBonus, ModItems.HATS);
            clearMap(setBonus, ModItems.COWBOY_HATS);
            clearMap(setBonus, ModItems.CAPS);
            setBonus.invoke(null, ModItems.STRAW_HAT.getId().toString(), 0);
            setBonus.invoke(null, ModItems.HELMET.getId().toString(), 0);
            setBonus.invoke(null, ModItems.SCRAP_HELMET.getId().toString(), 0);
            setBonus.invoke(null, ModItems.SCRAP_CHESTPLATE.getId().toString(), 0);
            setBonus.invoke(null, ModItems.SCRAP_PANTS.getId().toString(), 0);

            // From here on, registry objects are read with get(), so bootstrap must run after
            // these items are registered.
            count += registerMap(setBonus, ModItems.PANTS);
            count += registerMap(setBonus, ModItems.SHORTS);
            count += registerMap(setBonus, ModItems.HOODIES);
            count += registerMap(setBonus, ModItems.JACKETS);
            count += registerMap(setBonus, ModItems.COATS);
            count += registerMap(setBonus, ModItems.VESTS);
            // Bag bonuses are fixed per family (its FEATURES_SLOTS), independent of type.
            for (Map.Entry<TShirtColor, RegistryObject<Item>> entry : ModItems.CLUTCHES.entrySet()) {
                setBonus.invoke(null, entry.getValue().getId().toString(), ClutchItem.FEATURES_SLOTS);
                count++;
            }
            for (Map.Entry<TShirtColor, RegistryObject<Item>> entry : ModItems.SPORTS_BAGS.entrySet()) {
                setBonus.invoke(null, entry.getValue().getId().toString(), SportsBagItem.FEATURES_SLOTS);
                count++;
            }
            for (Map.Entry<TShirtColor, RegistryObject<Item>> entry : ModItems.BACKPACKS.entrySet()) {
                setBonus.invoke(null, entry.getValue().getId().toString(), BackpackItem.FEATURES_SLOTS);
                count++;
            }

            // Unlike registerMap, this sends each ghillie piece's bonus even when it is zero or
            // less, and count += 4 counts all four pieces regardless.
            setBonus.invoke(null, ModItems.GHILLIE_HOOD.getId().toString(),
                    ((ClothingItem) ModItems.GHILLIE_HOOD.get()).getClothingType().featuresSlotBonus());
            setBonus.invoke(null, ModItems.GHILLIE_TOP.getId().toString(),
                    ((ClothingItem) ModItems.GHILLIE_TOP.get()).getClothingType().featuresSlotBonus());
            setBonus.invoke(null, ModItems.GHILLIE_PANTS.getId().toString(),
                    ((ClothingItem) ModItems.GHILLIE_PANTS.get()).getClothingType().featuresSlotBonus());
            setBonus.invoke(null, ModItems.GHILLIE_BOOTS.getId().toString(),
                    ((ClothingItem) ModItems.GHILLIE_BOOTS.get()).getClothingType().featuresSlotBonus());
            count += 4;
            LOGGER.info("Registered Fashion → Features inventory slots for {} clothing items", count);
        } catch (ReflectiveOperationException e) {
            LOGGER.warn("Features present but slot-bonus API unavailable: {}", e.toString());
        }
    }

    private static int registerMap(Method setBonus, Map<TShirtColor, RegistryObject<Item>> map)
            throws ReflectiveOperationException {
        int n = 0;
        for (Map.Entry<TShirtColor, RegistryObject<Item>> entry : map.entrySet()) {
            RegistryObject<Item> item = entry.getValue();
            String id = item.getId().toString();
            // The bonus comes from the item's clothing type and not from the colour key.
            int slots = ((ClothingItem) item.get()).getClothingType().featuresSlotBonus();
            // A zero or negative bonus is neither sent nor counted; for example, a map of five
            // entries where two give 0 returns 3.
            if (slots <= 0) {
                continue;
            }
            setBonus.invoke(null, id, slots);
            n++;
        }
        return n;
    }

    private static void clearMap(Method setBonus, Map<TShirtColor, RegistryObject<Item>> map)
            throws ReflectiveOperationException {
        for (Map.Entry<TShirtColor, RegistryObject<Item>> entry : map.entrySet()) {
            // Sends zero for each entry using only its id, without calling get() or casting the
            // item.
            setBonus.invoke(null, entry.getValue().getId().toString(), 0);
        }
    }

    public static boolean isFeaturesPresent() {
        return present;
    }
}
