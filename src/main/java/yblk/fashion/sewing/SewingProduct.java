/*
 * Describes each sewable item as a recipe record: its material counts, whether a dye color picks
 * the output, and a deferred icon. all() builds the fixed, ordered catalogue once through three
 * factories: product and undyed take costs from ClothingType, while custom takes literal numbers.
 * byIndex and SewingCategory address entries by their position in that list. For a chosen color,
 * acceptsDye decides whether the color is allowed, resultForDye maps id plus color to an output
 * stack, and previewStack combines the two, falling back to the icon. The ids built in all() are
 * the keys matched by the switches here and in SewingCategory.
 */
package yblk.fashion.sewing;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

import yblk.fashion.init.ModItems;
import yblk.fashion.item.ClothingFabric;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.TShirtColor;

/**
 * Counts are per single craft. icon is a Supplier, so its ModItems lookup runs when iconStack
 * calls it, not when the catalogue is built.
 */
public record SewingProduct(
        String id,
        Component title,
        int fabricCount,
        int leatherCount,
        int wheatCount,
        int leavesCount,
        int sewingKitCount,
        boolean needsDye,
        Supplier<ItemStack> icon
) {
    /**
     * Null until the first all() call; afterwards it holds the one unmodifiable list returned to
     * every caller.
     */
    private static List<SewingProduct> cache;

    public static List<SewingProduct> all() {
        if (cache == null) {
            // Order here defines the recipe indices (tshirt 0, helmet 3, bandana 15, ghillie_boots
            // 27, 28 entries in all). Inserting or moving an entry shifts what byIndex and
            // SewingCategory.productIndices return. List.of also rejects null entries.
            cache = List.of(
                    product("tshirt", ClothingType.TSHIRT, () -> new ItemStack(ModItems.TSHIRTS.get(TShirtColor.RED).get())),
                    product("tank_top", ClothingType.TANK_TOP, () -> new ItemStack(ModItems.TANK_TOPS.get(TShirtColor.WHITE).get())),
                    product("vest", ClothingType.VEST, () -> new ItemStack(ModItems.VESTS.get(TShirtColor.BLACK).get())),
                    undyed("helmet", ClothingType.HELMET, () -> new ItemStack(ModItems.HELMET.get())),
                    product("pants", ClothingType.PANTS, () -> new ItemStack(ModItems.PANTS.get(TShirtColor.RED).get())),
                    product("shorts", ClothingType.SHORTS, () -> new ItemStack(ModItems.SHORTS.get(TShirtColor.RED).get())),
                    product("hoodie", ClothingType.HOODIE, () -> new ItemStack(ModItems.HOODIES.get(TShirtColor.RED).get())),
                    product("jacket", ClothingType.JACKET, () -> new ItemStack(ModItems.JACKETS.get(TShirtColor.RED).get())),
                    product("coat", ClothingType.COAT, () -> new ItemStack(ModItems.COATS.get(TShirtColor.BROWN).get())),
                    product("sneakers", ClothingType.SNEAKERS, () -> new ItemStack(ModItems.SNEAKERS.get(TShirtColor.RED).get())),
                    product("shoes", ClothingType.SHOES, () -> new ItemStack(ModItems.SHOES.get(TShirtColor.BROWN).get())),
                    product("hat", ClothingType.HAT, () -> new ItemStack(ModItems.HATS.get(TShirtColor.RED).get())),
                    product("cowboy_hat", ClothingType.COWBOY_HAT, () -> new ItemStack(ModItems.COWBOY_HATS.get(TShirtColor.BROWN).get())),
                    undyed("straw_hat", ClothingType.STRAW_HAT, () -> new ItemStack(ModItems.STRAW_HAT.get())),
                    product("cap", ClothingType.CAP, () -> new ItemStack(ModItems.CAPS.get(TShirtColor.RED).get())),
                    bandana(),
                    balaclava(),
                    nvg(),
                    gasMask(),
                    glasses(),
                    blackGlasses(),
                    clutch(),
                    sportsBag(),
                    backpack(),
                    undyed("ghillie_hood", ClothingType.GHILLIE_HOOD, () -> new ItemStack(ModItems.GHILLIE_HOOD.get())),
                    undyed("ghillie_top", ClothingType.GHILLIE_TOP, () -> new ItemStack(ModItems.GHILLIE_TOP.get())),
                    undyed("ghillie_pants", ClothingType.GHILLIE_PANTS, () -> new ItemStack(ModItems.GHILLIE_PANTS.get())),
                    undyed("ghillie_boots", ClothingType.GHILLIE_BOOTS, () -> new ItemStack(ModItems.GHILLIE_BOOTS.get()))
            );
        }
        return cache;
    }

    /** Швейные наборы — 0, если ClothingFabric.needsSewingKit() ложно. */
    public int effectiveSewingKitCost() {
        // Math.max clamps a negative stored count to zero. For example, backpack stores 3, so it
        // costs 3 kits when kits are required and 0 otherwise.
        return ClothingFabric.needsSewingKit() ? Math.max(0, sewingKitCount) : 0;
    }

    /**
     * Accessory recipes pass literal costs in the order fabric, leather, wheat, leaves, kits, dye.
     * Bandana takes 2 fabric and 1 kit and is dyeable, with the black variant as its icon.
     */
    private static SewingProduct bandana() {
        return custom(
                "bandana", 2, 0, 0, 0, 1, true, () -> new ItemStack(ModItems.blackBandana()));
    }

    private static SewingProduct balaclava() {
        return custom(
                "balaclava", 3, 0, 0, 0, 1, true, () -> new ItemStack(ModItems.blackBalaclava()));
    }

    /**
     * nvg, gas_mask and both glasses recipes are fixed-look items with needsDye false. Their plate
     * needs come from plateCount, not from these arguments.
     */
    private static SewingProduct nvg() {
        return custom("nvg", 1, 0, 0, 0, 1, false, () -> new ItemStack(ModItems.NVG.get()));
    }

    private static SewingProduct gasMask() {
        return custom("gas_mask", 2, 0, 0, 0, 1, false, () -> new ItemStack(ModItems.GAS_MASK.get()));
    }

    private static SewingProduct glasses() {
        return custom("glasses", 1, 0, 0, 0, 1, false, () -> new ItemStack(ModItems.GLASSES.get()));
    }

    private static SewingProduct blackGlasses() {
        return custom("black_glasses", 1, 0, 0, 0, 1, false, () -> new ItemStack(ModItems.BLACK_GLASSES.get()));
    }

    private static SewingProduct clutch() {
        return custom("clutch", 4, 0, 0, 0, 1, true, () -> new ItemStack(ModItems.CLUTCHES.get(TShirtColor.BLACK).get()));
    }

    /**
     * The bags are the only custom recipes that need leather: sports_bag takes 6 fabric, 2 leather
     * and 2 kits, and backpack takes 8, 3 and 3.
     */
    private static SewingProduct sportsBag() {
        return custom("sports_bag", 6, 2, 0, 0, 2, true, () -> new ItemStack(ModItems.SPORTS_BAGS.get(TShirtColor.RED).get()));
    }

    private static SewingProduct backpack() {
        return custom("backpack", 8, 3, 0, 0, 3, true, () -> new ItemStack(ModItems.BACKPACKS.get(TShirtColor.RED).get()));
    }

    /**
     * Builds a record from explicit costs. The title is the translation key "sewing.fashion." +
     * id, the same scheme the other two factories use.
     */
    private static SewingProduct custom(
            String id,
            int fabric,
            int leather,
            int wheat,
            int leaves,
            int kits,
            boolean dye,
            Supplier<ItemStack> icon
    ) {
        return new SewingProduct(
                id,
                Component.m_237115_("sewing.fashion." + id),
                fabric,
                leather,
                wheat,
                leaves,
                kits,
                dye,
                icon
        );
    }

    /**
     * Takes all four material costs from the ClothingType, always requires one sewing kit, and
     * marks the output as dye-dependent.
     */
    private static SewingProduct product(String id, ClothingType type, Supplier<ItemStack> icon) {
        return new SewingProduct(
                id,
                Component.m_237115_("sewing.fashion." + id),
                type.sewFabricCost(),
                type.sewLeatherCost(),
                type.sewWheatCost(),
                type.sewLeavesCost(),
                1,
                true,
                icon
        );
    }

    /**
     * Same as product but with needsDye false, so previewStack ignores the chosen color and
     * acceptsDye accepts any color, even null.
     */
    private static SewingProduct undyed(String id, ClothingType type, Supplier<ItemStack> icon) {
        return new SewingProduct(
                id,
                Component.m_237115_("sewing.fashion." + id),
                type.sewFabricCost(),
                type.sewLeatherCost(),
                type.sewWheatCost(),
                type.sewLeavesCost(),
                1,
                false,
                icon
        );
    }

    /**
     * Out-of-range indices fall back to entry 0 (tshirt) instead of throwing. This includes the -1
     * that SewingCategory.firstProductIndex returns for an empty tab.
     */
    public static SewingProduct byIndex(int index) {
        List<SewingProduct> list = all();
        if (index < 0 || index >= list.size()) {
            return list.get(0);
        }
        return list.get(index);
    }

    /** Ингредиент ткани для шитья. */
    public Ingredient fabric() {
        // The same ingredient is used for every product; only fabricCount differs per recipe.
        return ClothingFabric.sewingFabricIngredient();
    }

    /**
     * Plates are keyed by id rather than stored in the record. helmet and vest read their
     * ClothingType cost, nvg needs 3, gas_mask needs 2, and every other id needs 0.
     */
    public int plateCount() {
        return switch (id) {
            case "helmet" -> ClothingType.HELMET.sewPlateCost();
            case "vest" -> ClothingType.VEST.sewPlateCost();
            case "nvg" -> 3;
            case "gas_mask" -> 2;
            default -> 0;
        };
    }

    public Ingredient plates() {
        return ClothingFabric.sewingPlateIngredient();
    }

    /** Листва — любые листья из тега minecraft:leaves. */
    public Ingredient leaves() {
        return Ingredient.m_204132_(ItemTags.f_13143_);
    }

    /**
     * Invokes the icon supplier on every call; each supplier built in all() constructs a new
     * ItemStack.
     */
    public ItemStack iconStack() {
        return icon.get().m_41777_();
    }

    /** Результат шитья с учётом покраски. */
    public ItemStack previewStack(@Nullable TShirtColor dye) {
        // Undyed recipes always preview their icon, whatever dye is passed.
        if (!needsDye) {
            return iconStack();
        }
        // A null or rejected dye skips the lookup. For example, coat with a color whose hasCoat()
        // is false previews the brown coat icon.
        if (dye != null && acceptsDye(dye)) {
            ItemStack dyed = resultForDye(dye);
            // Guards against the ItemStack.f_41583_ that resultForDye gives for colors without a
            // variant; when m_41619_ is true, the icon is shown instead.
            if (!dyed.m_41619_()) {
                return dyed;
            }
        }
        return iconStack();
    }

    public ItemStack resultForDye(TShirtColor color) {
        // Ids of undyed items (helmet, straw_hat, nvg, gas_mask, the glasses and the ghillie
        // pieces) ignore the color. Palette-limited items check the color's has* flag and yield
        // ItemStack.f_41583_ when it is false. An unknown id yields the icon. The guarded ids here
        // are the same set that acceptsDye checks.
        return switch (id) {
            case "tshirt" -> new ItemStack(ModItems.TSHIRTS.get(color).get());
            case "tank_top" -> color.hasTankTop() ? new ItemStack(ModItems.TANK_TOPS.get(color).get()) : ItemStack.f_41583_;
            case "vest" -> color.hasVest() ? new ItemStack(ModItems.VESTS.get(color).get()) : ItemStack.f_41583_;
            case "helmet" -> new ItemStack(ModItems.HELMET.get());
            case "pants" -> new ItemStack(ModItems.PANTS.get(color).get());
            case "shorts" -> new ItemStack(ModItems.SHORTS.get(color).get());
            case "hoodie" -> new ItemStack(ModItems.HOODIES.get(color).get());
            case "jacket" -> new ItemStack(ModItems.JACKETS.get(color).get());
            case "coat" -> color.hasCoat() ? new ItemStack(ModItems.COATS.get(color).get()) : ItemStack.f_41583_;
            case "sneakers" -> new ItemStack(ModItems.SNEAKERS.get(color).get());
            case "shoes" -> color.hasShoes() ? new ItemStack(ModItems.SHOES.get(color).get()) : ItemStack.f_41583_;
            case "hat" -> new ItemStack(ModItems.HATS.get(color).get());
            case "cowboy_hat" -> color.hasCowboyHat() ? new ItemStack(ModItems.COWBOY_HATS.get(color).get()) : ItemStack.f_41583_;
            case "straw_hat" -> new ItemStack(ModItems.STRAW_HAT.get());
            case "cap" -> new ItemStack(ModItems.CAPS.get(color).get());
            case "bandana" -> color.hasBandana() ? new ItemStack(ModItems.BANDANAS.get(color).get()) : ItemStack.f_41583_;
            case "balaclava" -> color.hasBalaclava() ? new ItemStack(ModItems.BALACLAVAS.get(color).get()) : ItemStack.f_41583_;
            case "nvg" -> new ItemStack(ModItems.NVG.get());
            case "gas_mask" -> new ItemStack(ModItems.GAS_MASK.get());
            case "glasses" -> new ItemStack(ModItems.GLASSES.get());
            case "black_glasses" -> new ItemStack(ModItems.BLACK_GLASSES.get());
            case "clutch" -> color.hasClutch() ? new ItemStack(ModItems.CLUTCHES.get(color).get()) : ItemStack.f_41583_;
            case "sports_bag" -> color.hasSportsBag() ? new ItemStack(ModItems.SPORTS_BAGS.get(color).get()) : ItemStack.f_41583_;
            case "backpack" -> color.hasBackpack() ? new ItemStack(ModItems.BACKPACKS.get(color).get()) : ItemStack.f_41583_;
            case "ghillie_hood" -> new ItemStack(ModItems.GHILLIE_HOOD.get());
            case "ghillie_top" -> new ItemStack(ModItems.GHILLIE_TOP.get());
            case "ghillie_pants" -> new ItemStack(ModItems.GHILLIE_PANTS.get());
            case "ghillie_boots" -> new ItemStack(ModItems.GHILLIE_BOOTS.get());
            default -> iconStack();
        };
    }

    public boolean acceptsDye(TShirtColor color) {
        // Undyed recipes accept any color, null included, because the color does not affect their
        // output.
        if (!needsDye) {
            return true;
        }
        // Each of these ids has a limited palette and mirrors a guarded case in resultForDye.
        // Adding a palette-limited item needs a branch both here and there.
        if ("tank_top".equals(id)) {
            return color != null && color.hasTankTop();
        }
        if ("vest".equals(id)) {
            return color != null && color.hasVest();
        }
        if ("shoes".equals(id)) {
            return color != null && color.hasShoes();
        }
        if ("cowboy_hat".equals(id)) {
            return color != null && color.hasCowboyHat();
        }
        if ("coat".equals(id)) {
            return color != null && color.hasCoat();
        }
        if ("bandana".equals(id)) {
            return color != null && color.hasBandana();
        }
        if ("balaclava".equals(id)) {
            return color != null && color.hasBalaclava();
        }
        if ("clutch".equals(id)) {
            return color != null && color.hasClutch();
        }
        if ("sports_bag".equals(id)) {
            return color != null && color.hasSportsBag();
        }
        if ("backpack".equals(id)) {
            return color != null && color.hasBackpack();
        }
        // Dyeable items with a full palette, such as tshirt or hoodie, accept every non-null
        // color.
        return color != null;
    }
}
