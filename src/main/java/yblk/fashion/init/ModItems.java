/*
 * Registers the items of the "fashion" namespace shown here: colourless garments and gear, the
 * sewing station's block item, and per-colour variants created in a static block that loops over
 * TShirtColor. Each per-colour family is an EnumMap from colour to RegistryObject. Several
 * families hold only the colours whose TShirtColor check passes, while the basic garments are
 * registered for every colour. Static initialisers run in textual order, so ITEMS and every map
 * exist before the static block fills them. clothing() maps a ClothingType and colour back to the
 * registered item, and falls back to a default colour where a variant is missing.
 */
package yblk.fashion.init;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import yblk.fashion.item.ArmorPlateItem;
import yblk.fashion.item.BackpackItem;
import yblk.fashion.item.BalaclavaItem;
import yblk.fashion.item.BandanaItem;
import yblk.fashion.item.CigaretteItem;
import yblk.fashion.item.ClothingItem;
import yblk.fashion.item.ClothingType;
import yblk.fashion.item.ClutchItem;
import yblk.fashion.item.GasMaskItem;
import yblk.fashion.item.GlassesItem;
import yblk.fashion.item.NvgItem;
import yblk.fashion.item.PouchItem;
import yblk.fashion.item.SportsBagItem;
import yblk.fashion.item.TShirtColor;

public final class ModItems {

    /**
     * Later initialisers and the static block use this field by simple name, which Java allows
     * only after its declaration, so it has to stay above them.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fashion");

    /**
     * Filled only by the static block below. TSHIRTS, HOODIES, JACKETS, PANTS, SHORTS, SNEAKERS,
     * HATS and CAPS get an entry for every colour, so lookups in them need no null check.
     */
    public static final Map<TShirtColor, RegistryObject<Item>> TSHIRTS = new EnumMap<>(TShirtColor.class);
    /**
     * Holds only colours where hasTankTop() is true, and get() for any other colour returns null.
     * Vests, coats, shoes, cowboy hats, bandanas, balaclavas, clutches, sports bags and backpacks
     * work the same way through their own has* checks.
     */
    public static final Map<TShirtColor, RegistryObject<Item>> TANK_TOPS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> VESTS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> HOODIES = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> JACKETS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> COATS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> PANTS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> SHORTS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> SNEAKERS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> SHOES = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> HATS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> COWBOY_HATS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> CAPS = new EnumMap<>(TShirtColor.class);
    /**
     * Colourless garments are registered as field initialisers, so their ids enter ITEMS before
     * any per-colour id from the static block.
     */
    public static final RegistryObject<Item> STRAW_HAT = ITEMS.register("straw_hat",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.STRAW_HAT));
    public static final RegistryObject<Item> HELMET = ITEMS.register("helmet",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.HELMET));
    public static final RegistryObject<Item> SCRAP_HELMET = ITEMS.register("scrap_helmet",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SCRAP_HELMET));
    /**
     * The registry id says chestplate while the clothing type is SCRAP_VEST. clothing() maps
     * SCRAP_VEST back to this field.
     */
    public static final RegistryObject<Item> SCRAP_CHESTPLATE = ITEMS.register("scrap_chestplate",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SCRAP_VEST));
    public static final RegistryObject<Item> SCRAP_PANTS = ITEMS.register("scrap_pants",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SCRAP_PANTS));
    public static final Map<TShirtColor, RegistryObject<Item>> BANDANAS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> BALACLAVAS = new EnumMap<>(TShirtColor.class);
    public static final RegistryObject<Item> NVG = ITEMS.register("nvg", NvgItem::new);
    public static final RegistryObject<Item> GAS_MASK = ITEMS.register("gas_mask", GasMaskItem::new);
    /**
     * Both glasses use GlassesItem and differ only by the string passed in, which equals their
     * registry id.
     */
    public static final RegistryObject<Item> GLASSES = ITEMS.register("glasses", () -> new GlassesItem("glasses"));
    public static final RegistryObject<Item> BLACK_GLASSES = ITEMS.register("black_glasses", () -> new GlassesItem("black_glasses"));
    public static final Map<TShirtColor, RegistryObject<Item>> CLUTCHES = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> SPORTS_BAGS = new EnumMap<>(TShirtColor.class);
    public static final Map<TShirtColor, RegistryObject<Item>> BACKPACKS = new EnumMap<>(TShirtColor.class);

    // Armory and storage items, not tied to a colour.
    public static final RegistryObject<Item> CIGARETTE = ITEMS.register("cigarette", CigaretteItem::new);
    public static final RegistryObject<Item> POUCH = ITEMS.register("pouch", PouchItem::new);
    public static final RegistryObject<Item> ARMOR_PLATE = ITEMS.register("armor_plate", ArmorPlateItem::new);

    // Ghillie camouflage set.
    public static final RegistryObject<Item> GHILLIE_HOOD = ITEMS.register("ghillie_hood",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.GHILLIE_HOOD));
    public static final RegistryObject<Item> GHILLIE_TOP = ITEMS.register("ghillie_top",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.GHILLIE_TOP));
    public static final RegistryObject<Item> GHILLIE_PANTS = ITEMS.register("ghillie_pants",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.GHILLIE_PANTS));
    public static final RegistryObject<Item> GHILLIE_BOOTS = ITEMS.register("ghillie_boots",
            () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.GHILLIE_BOOTS));

    // Block item for the sewing station.
    public static final RegistryObject<Item> SEWING_STATION = ITEMS.register("sewing_station",
            () -> new BlockItem(ModBlocks.SEWING_STATION.get(), new Item.Properties()));

    static {
        // Runs after all field initialisers above, so every map is already constructed. Each
        // lambda captures the loop's color, a new effectively final variable per iteration, so
        // each supplier builds the item for its own colour when the register fires.
        for (TShirtColor color : TShirtColor.values()) {
            // Ids come from TShirtColor's id methods. If two colours or families produced the same
            // id, the register would reject the duplicate name.
            TSHIRTS.put(color, ITEMS.register(color.itemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.TSHIRT, color)));
            // These has* checks decide which colours each family has. ModCreativeTabs repeats the
            // same checks and clothing() depends on them through its fallbacks, so changing one
            // check means changing the others too.
            if (color.hasTankTop()) {
                TANK_TOPS.put(color, ITEMS.register(color.tankTopItemId(),
                        () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.TANK_TOP, color)));
            }
            if (color.hasVest()) {
                VESTS.put(color, ITEMS.register(color.vestItemId(),
                        () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.VEST, color)));
            }
            HOODIES.put(color, ITEMS.register(color.hoodieItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.HOODIE, color)));
            JACKETS.put(color, ITEMS.register(color.jacketItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.JACKET, color)));
            if (color.hasCoat()) {
                COATS.put(color, ITEMS.register(color.coatItemId(),
                        () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.COAT, color)));
            }
            PANTS.put(color, ITEMS.register(color.pantsItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.PANTS, color)));
            SHORTS.put(color, ITEMS.register(color.shortsItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SHORTS, color)));
            SNEAKERS.put(color, ITEMS.register(color.sneakersItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SNEAKERS, color)));
            if (color.hasShoes()) {
                SHOES.put(color, ITEMS.register(color.shoesItemId(),
                        () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.SHOES, color)));
            }
            HATS.put(color, ITEMS.register(color.hatItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.HAT, color)));
            if (color.hasCowboyHat()) {
                COWBOY_HATS.put(color, ITEMS.register(color.cowboyHatItemId(),
                        () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.COWBOY_HAT, color)));
            }
            CAPS.put(color, ITEMS.register(color.capItemId(),
                    () -> new ClothingItem(new Item.Properties().m_41487_(1), ClothingType.CAP, color)));
            // Bandanas, balaclavas and the bags use their own item classes that take only the
            // colour. The garments above instead go through ClothingItem with a ClothingType.
            if (color.hasBandana()) {
                BANDANAS.put(color, ITEMS.register(color.bandanaItemId(), () -> new BandanaItem(color)));
            }
            if (color.hasBalaclava()) {
                BALACLAVAS.put(color, ITEMS.register(color.balaclavaItemId(), () -> new BalaclavaItem(color)));
            }
            if (color.hasClutch()) {
                CLUTCHES.put(color, ITEMS.register(color.clutchItemId(), () -> new ClutchItem(color)));
            }
            if (color.hasSportsBag()) {
                SPORTS_BAGS.put(color, ITEMS.register(color.sportsBagItemId(), () -> new SportsBagItem(color)));
            }
            if (color.hasBackpack()) {
                BACKPACKS.put(color, ITEMS.register(color.backpackItemId(), () -> new BackpackItem(color)));
            }
        }
    }

    /** The black bandana. */
    public static Item blackBandana() {
        // Throws if BLACK has no bandana, because the map lookup then returns null. Like any
        // RegistryObject.get(), it is valid only after items are registered.
        return BANDANAS.get(TShirtColor.BLACK).get();
    }

    /** The black balaclava. */
    public static Item blackBalaclava() {
        return BALACLAVAS.get(TShirtColor.BLACK).get();
    }

    /** The red t-shirt, used as the creative tab icon. */
    public static Item redTshirt() {
        return TSHIRTS.get(TShirtColor.RED).get();
    }

    /**
     * Returns the registered item for a clothing type and colour. The switch has no default, so
     * every ClothingType constant needs a case, and adding a constant without one stops
     * compilation. For fixed types such as STRAW_HAT or the ghillie pieces, the colour is ignored.
     * A null colour makes EnumMap.get() return null, so the unguarded families throw while the
     * fallback families return their default.
     */
    public static Item clothing(ClothingType type, TShirtColor color) {
        return switch (type) {
            case TSHIRT -> TSHIRTS.get(color).get();
            // Colours without a tank top fall back to the white one.
            case TANK_TOP -> TANK_TOPS.get(color) != null ? TANK_TOPS.get(color).get()
                    : TANK_TOPS.get(TShirtColor.WHITE).get();
            // Example: for a colour where hasVest() is false, VESTS.get(color) is null and the
            // black vest is returned. This works only while BLACK itself has a vest.
            case VEST -> VESTS.get(color) != null ? VESTS.get(color).get() : VESTS.get(TShirtColor.BLACK).get();
            case HOODIE -> HOODIES.get(color).get();
            case JACKET -> JACKETS.get(color).get();
            // Coats, shoes and cowboy hats fall back to the brown variant the same way, so BROWN
            // has to keep all three or these branches throw.
            case COAT -> COATS.get(color) != null ? COATS.get(color).get() : COATS.get(TShirtColor.BROWN).get();
            case PANTS -> PANTS.get(color).get();
            case SHORTS -> SHORTS.get(color).get();
            case SNEAKERS -> SNEAKERS.get(color).get();
            case SHOES -> SHOES.get(color) != null ? SHOES.get(color).get() : SHOES.get(TShirtColor.BROWN).get();
            case HAT -> HATS.get(color).get();
            case COWBOY_HAT -> COWBOY_HATS.get(color) != null ? COWBOY_HATS.get(color).get() : COWBOY_HATS.get(TShirtColor.BROWN).get();
            case STRAW_HAT -> STRAW_HAT.get();
            case CAP -> CAPS.get(color).get();
            case HELMET -> HELMET.get();
            case SCRAP_HELMET -> SCRAP_HELMET.get();
            case SCRAP_VEST -> SCRAP_CHESTPLATE.get();
            case SCRAP_PANTS -> SCRAP_PANTS.get();
            case GHILLIE_HOOD -> GHILLIE_HOOD.get();
            case GHILLIE_TOP -> GHILLIE_TOP.get();
            case GHILLIE_PANTS -> GHILLIE_PANTS.get();
            case GHILLIE_BOOTS -> GHILLIE_BOOTS.get();
        };
    }

    private ModItems() {}
}
