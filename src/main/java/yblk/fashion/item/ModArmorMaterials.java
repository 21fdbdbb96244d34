/*
 * Defines fourteen armor materials as enum constants, each carrying a name, a four-entry
 * protection array, an enchantment value, a sound, toughness, knockback resistance and a deferred
 * repair ingredient. Most getters return the stored field directly. The per-type value in
 * m_266425_ is hard-coded in nested switches rather than taken from the stored multiplier. Repair
 * ingredients are built lazily through suppliers, so GHILLIE's tag and SCRAP's registry lookup are
 * resolved only when asked for.
 */
package yblk.fashion.item;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.registries.ForgeRegistries;

import yblk.fashion.init.ModTags;

public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * Arguments follow the constructor order (name, multiplier, four-entry slot array, enchantment
     * value, sound, toughness, knockback resistance, repair supplier), and every constant passes
     * exactly four array entries because m_7366_ indexes into it directly.
     */
    CLOTH("cloth", 1, new int[]{0, 0, 1, 0}, 5, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    TANK("tank", 1, new int[]{0, 0, 0, 0}, 5, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    VEST("vest", 1, new int[]{0, 0, 5, 0}, 12, SoundEvents.f_11677_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    HELMET("helmet", 1, new int[]{0, 0, 0, 3}, 10, SoundEvents.f_11677_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    HOODIE("hoodie", 1, new int[]{0, 0, 2, 0}, 8, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    JACKET("jacket", 1, new int[]{0, 0, 2, 0}, 8, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    COAT("coat", 1, new int[]{0, 0, 2, 0}, 9, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    PANTS("pants", 1, new int[]{0, 1, 0, 0}, 6, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    SHORTS("shorts", 1, new int[]{0, 1, 0, 0}, 6, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    SNEAKERS("sneakers", 1, new int[]{0, 0, 0, 0}, 5, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    SHOES("shoes", 1, new int[]{1, 0, 0, 0}, 7, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    HAT("hat", 1, new int[]{0, 0, 0, 1}, 6, SoundEvents.f_11678_, 0.0f, 0.0f, () -> Ingredient.f_43901_),
    /**
     * GHILLIE and SCRAP are the only materials with an ingredient other than Ingredient.f_43901_;
     * GHILLIE's is built from the ModTags.SEWING_FABRIC tag each time the supplier runs.
     */
    GHILLIE("ghillie", 1, new int[]{1, 4, 5, 2}, 12, SoundEvents.f_11678_, 0.0f, 0.0f,
            () -> Ingredient.m_204132_(ModTags.SEWING_FABRIC)),
    SCRAP("scrap", 1, new int[]{1, 3, 4, 2}, 7, SoundEvents.f_11677_, 0.0f, 0.0f, ModArmorMaterials::scrapRepair);

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Shared by reference with the constant's array literal; m_7366_ only reads it.
     */
    private final int[] slotProtections;
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;
    /**
     * Kept as a Supplier so the ingredient is created when m_6230_ is called, not when the enum
     * class initialises.
     */
    private final Supplier<Ingredient> repairIngredient;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] slotProtections,
                      int enchantmentValue, SoundEvent sound, float toughness,
                      float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.slotProtections = slotProtections;
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    /**
     * Both switches are exhaustive with no default, so adding a material constant or a new
     * ArmorItem.Type stops compilation until each case gets a value; for example GHILLIE with
     * LEGGINGS yields 175 and PANTS with HELMET yields 90.
     */
    public int m_266425_(ArmorItem.Type type) {
        return switch (this) {
            case CLOTH -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 80;
                case CHESTPLATE -> 120;
            };
            case TANK -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 70;
                case CHESTPLATE -> 100;
            };
            case VEST -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 200;
                case CHESTPLATE -> 400;
            };
            case HELMET -> switch (type) {
                case HELMET -> 250;
                case CHESTPLATE, LEGGINGS, BOOTS -> 150;
            };
            case HOODIE -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 100;
                case CHESTPLATE -> 150;
            };
            case JACKET -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 110;
                case CHESTPLATE -> 170;
            };
            case COAT -> switch (type) {
                case HELMET, LEGGINGS, BOOTS -> 130;
                case CHESTPLATE -> 200;
            };
            case PANTS -> switch (type) {
                case HELMET, CHESTPLATE, BOOTS -> 90;
                case LEGGINGS -> 135;
            };
            case SHORTS -> switch (type) {
                case HELMET, CHESTPLATE, BOOTS -> 70;
                case LEGGINGS -> 100;
            };
            case SNEAKERS -> switch (type) {
                case HELMET, CHESTPLATE, LEGGINGS -> 70;
                case BOOTS -> 100;
            };
            case SHOES -> switch (type) {
                case HELMET, CHESTPLATE, LEGGINGS -> 80;
                case BOOTS -> 130;
            };
            case HAT -> switch (type) {
                case HELMET -> 110;
                case CHESTPLATE, LEGGINGS, BOOTS -> 70;
            };
            case GHILLIE -> switch (type) {
                case HELMET -> 145;
                case CHESTPLATE -> 195;
                case LEGGINGS -> 175;
                case BOOTS -> 160;
            };
            case SCRAP -> switch (type) {
                case HELMET -> 130;
                case CHESTPLATE -> 180;
                case LEGGINGS -> 155;
                case BOOTS -> 120;
            };
        };
    }

    /**
     * Looks up another mod's item by id on each call and falls back to Ingredient.f_43901_ when
     * the registry returns null or Items.f_41852_, so a missing item leaves SCRAP without a usable
     * repair ingredient instead of failing.
     */
    private static Ingredient scrapRepair() {
        Item plate = ForgeRegistries.ITEMS.getValue(
                new ResourceLocation("roleplay_materials", "forged_iron_plate"));
        if (plate == null || plate == Items.f_41852_) {
            return Ingredient.f_43901_;
        }
        return Ingredient.m_43929_(plate);
    }

    /**
     * The index comes from the type's m_266308_() slot via m_20749_(); it must fall within 0 to 3
     * or the array access throws ArrayIndexOutOfBoundsException.
     */
    public int m_7366_(ArmorItem.Type type) {
        return slotProtections[type.m_266308_().m_20749_()];
    }

    public int m_6646_() {
        return enchantmentValue;
    }

    public SoundEvent m_7344_() {
        return sound;
    }

    /**
     * Invokes the supplier every time, so callers get a fresh Ingredient and SCRAP repeats its
     * registry lookup.
     */
    public Ingredient m_6230_() {
        return repairIngredient.get();
    }

    /**
     * Prefixes the lowercase constant name with the mod namespace, so GHILLIE gives
     * "fashion:ghillie".
     */
    public String m_6082_() {
        return "fashion:" + name;
    }

    public float m_6651_() {
        return toughness;
    }

    public float m_6649_() {
        return knockbackResistance;
    }

}
