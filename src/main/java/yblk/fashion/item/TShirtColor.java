package yblk.fashion.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Each constant pairs an id with a vanilla dye id. The id builds item ids and texture paths, so
 * RED gives "red_tshirt" and "textures/models/red_tshirt.png"; changing an id renames every
 * derived item and texture.
 */
public enum TShirtColor {

    /**
     * Each dye id is used once, so fromDye matches at most one constant.
     */
    WHITE("white", "white_dye"),
    LIGHT_GRAY("light_gray", "light_gray_dye"),
    GRAY("gray", "gray_dye"),
    BLACK("black", "black_dye"),
    BROWN("brown", "brown_dye"),
    RED("red", "red_dye"),
    ORANGE("orange", "orange_dye"),
    YELLOW("yellow", "yellow_dye"),
    LIME("lime", "lime_dye"),
    GREEN("green", "green_dye"),
    CYAN("cyan", "cyan_dye"),
    LIGHT_BLUE("light_blue", "light_blue_dye"),
    BLUE("blue", "blue_dye"),
    PURPLE("purple", "purple_dye"),
    MAGENTA("magenta", "magenta_dye"),
    PINK("pink", "pink_dye");

    /** Lowercase id used for texture paths and registry names. */
    public final String id;

    /** Vanilla dye item id. */
    private final String dyeId;

    TShirtColor(String id, String dyeId) {
        this.id = id;
        this.dyeId = dyeId;
    }

    /** ARGB swatch color for this variant. */
    public int swatchColor() {
        // The switch expression must cover every constant, so a new color will not compile without
        // a swatch. Every value carries a full 0xFF alpha byte.
        return switch (this) {
            case WHITE -> 0xFFF9FFFE;
            case LIGHT_GRAY -> 0xFF9D9D97;
            case GRAY -> 0xFF474F52;
            case BLACK -> 0xFF1D1D21;
            case BROWN -> 0xFF835432;
            case RED -> 0xFFB02E26;
            case ORANGE -> 0xFFF9801D;
            case YELLOW -> 0xFFFED83D;
            case LIME -> 0xFF80C71F;
            case GREEN -> 0xFF5E7C16;
            case CYAN -> 0xFF169C9C;
            case LIGHT_BLUE -> 0xFF3AB3DA;
            case BLUE -> 0xFF3C44AA;
            case PURPLE -> 0xFF8932B8;
            case MAGENTA -> 0xFFC74EBD;
            case PINK -> 0xFFF38BAA;
        };
    }

    public String itemId() {
        return id + "_tshirt";
    }

    /**
     * Variants that ship a Bandana item. {@code true} when this color should
     * register a Bandana alongside its t-shirt.
     */
    public boolean hasBandana() {
        return this == BLACK || this == BLUE || this == RED;
    }

    public String bandanaItemId() {
        return id + "_bandana";
    }

    /**
     * Variants that ship a Balaclava item.
     */
    public boolean hasBalaclava() {
        return this == BLACK || this == WHITE;
    }

    public String balaclavaItemId() {
        return id + "_balaclava";
    }

    /**
     * Variants that ship a Clutch.
     */
    public boolean hasClutch() {
        return this == BLACK || this == BLUE || this == ORANGE || this == YELLOW;
    }

    public String clutchItemId() {
        return id + "_clutch";
    }

    /**
     * Variants that ship a Sports Bag.
     */
    public boolean hasSportsBag() {
        return this == PURPLE || this == RED || this == GRAY || this == GREEN;
    }

    public String sportsBagItemId() {
        return id + "_sports_bag";
    }

    /**
     * Variants that ship a Backpack.
     */
    public boolean hasBackpack() {
        return this == BLACK || this == RED || this == GREEN;
    }

    public String backpackItemId() {
        return id + "_backpack";
    }

    public String modelTexturePath() {
        return "textures/models/" + id + "_tshirt.png";
    }

    /**
     * Tear-out variant of {@link #modelTexturePath()}.
     */
    public String tearTexturePath() {
        return "textures/models/" + id + "_tshirt_tear.png";
    }

    public String hoodieItemId() {
        return id + "_hoodie";
    }

    /**
     * Path of the hoodie's base skin.
     */
    public String hoodieModelTexturePath() {
        return "textures/models/" + id + "_hoodie.png";
    }

    /**
     * Tear-out variant of {@link #hoodieModelTexturePath()}.
     */
    public String hoodieTearTexturePath() {
        return "textures/models/" + id + "_hoodie_tear.png";
    }

    public String jacketItemId() {
        return id + "_jacket";
    }

    /**
     * Path of the jacket's base skin.
     */
    public String jacketModelTexturePath() {
        return "textures/models/" + id + "_jacket.png";
    }

    /**
     * Tear-out variant of {@link #jacketModelTexturePath()}.
     */
    public String jacketTearTexturePath() {
        return "textures/models/" + id + "_jacket_tear.png";
    }

    public String pantsItemId() {
        return id + "_pants";
    }

    /**
     * Path of the pants base skin
     */
    public String pantsModelTexturePath() {
        return "textures/models/" + id + "_pants.png";
    }

    /**
     * Tear-out variant of {@link #pantsModelTexturePath()}.
     */
    public String pantsTearTexturePath() {
        return "textures/models/" + id + "_pants_tear.png";
    }

    public String shortsItemId() {
        return id + "_shorts";
    }

    /**
     * Path of the shorts' base skin
     */
    public String shortsModelTexturePath() {
        return "textures/models/" + id + "_shorts.png";
    }

    /**
     * Tear-out variant of {@link #shortsModelTexturePath()}.
     */
    public String shortsTearTexturePath() {
        return "textures/models/" + id + "_shorts_tear.png";
    }

    public String sneakersItemId() {
        return id + "_sneakers";
    }

    /**
     * Path of the sneakers base skin
     */
    public String sneakersModelTexturePath() {
        return "textures/models/" + id + "_sneakers.png";
    }

    /**
     * Variants that ship shoes.
     */
    public boolean hasShoes() {
        return this == BLACK || this == BROWN || this == ORANGE;
    }

    /**
     * Variants that ship a cowboy hat: the same ones as the shoes.
     */
    public boolean hasCowboyHat() {
        // Delegates so the cowboy hat and shoe sets cannot drift apart.
        return hasShoes();
    }

    public boolean hasTankTop() {
        return this == WHITE || this == BLACK;
    }

    public String tankTopItemId() {
        return id + "_tank_top";
    }

    public String tankTopModelTexturePath() {
        return "textures/models/" + id + "_tank_top.png";
    }

    public boolean hasVest() {
        return this == BLACK || this == GREEN;
    }

    public String vestItemId() {
        return id + "_vest";
    }

    public String vestModelTexturePath() {
        return "textures/models/" + id + "_vest.png";
    }

    public boolean hasCoat() {
        return this == BLACK || this == BROWN;
    }

    public String coatItemId() {
        return id + "_coat";
    }

    public String coatModelTexturePath() {
        return "textures/models/" + id + "_coat.png";
    }

    /**
     * The shoes item id; orange uses the light brown shoes.
     */
    public String shoesItemId() {
        // ORANGE maps to light_brown names. The shoe and cowboy hat item ids and texture paths all
        // make the same swap and must stay in step.
        return this == ORANGE ? "light_brown_shoes" : id + "_shoes";
    }

    public String shoesModelTexturePath() {
        return this == ORANGE ? "textures/models/light_brown_shoes.png" : "textures/models/" + id + "_shoes.png";
    }

    public String cowboyHatItemId() {
        return this == ORANGE ? "light_brown_cowboy_hat" : id + "_cowboy_hat";
    }

    public String cowboyHatModelTexturePath() {
        return this == ORANGE ? "textures/models/light_brown_cowboy_hat.png" : "textures/models/" + id + "_cowboy_hat.png";
    }

    public String hatItemId() {
        return id + "_hat";
    }

    public String hatModelTexturePath() {
        return "textures/models/" + id + "_hat.png";
    }

    public String capItemId() {
        return id + "_cap";
    }

    public String capModelTexturePath() {
        return "textures/models/" + id + "_cap.png";
    }

    public String woolItemId() {
        return id + "_wool";
    }

    public Item dyeItem() {
        // Looked up in the registry on every call rather than cached.
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", dyeId));
        return item != null ? item : Items.f_41852_; // air when the dye isn't registered
    }

    /** Color for a dye item, or {@code null} when the item isn't one of the known dyes. */
    @Nullable
    public static TShirtColor fromDye(Item item) {
        // The air check matters: dyeItem returns air for an unregistered dye, so without it air
        // would match that color.
        if (item == null || item == Items.f_41852_) {
            return null;
        }
        // A linear scan of sixteen registry lookups; the first matching constant wins.
        for (TShirtColor c : values()) {
            if (c.dyeItem() == item) {
                return c;
            }
        }
        return null;
    }
}
