/*
 * Defines item tag keys for the mod's clothing slots and sewing input, plus a knife check. The
 * keys are only identifiers. Which items belong to each tag comes from tag data loaded at runtime,
 * so isKnife and any caller of these keys see whatever that data lists.
 */
package yblk.fashion.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ModTags {
    public static final TagKey<Item> SEWING_FABRIC = ItemTags.create(new ResourceLocation("fashion", "sewing_fabric"));
    public static final TagKey<Item> CLOTHING = ItemTags.create(new ResourceLocation("fashion", "clothing"));
    public static final TagKey<Item> CLOTHING_HEAD = ItemTags.create(new ResourceLocation("fashion", "clothing/head"));
    public static final TagKey<Item> CLOTHING_CHEST = ItemTags.create(new ResourceLocation("fashion", "clothing/chest"));
    public static final TagKey<Item> CLOTHING_LEGS = ItemTags.create(new ResourceLocation("fashion", "clothing/legs"));
    public static final TagKey<Item> CLOTHING_FEET = ItemTags.create(new ResourceLocation("fashion", "clothing/feet"));
    public static final TagKey<Item> CLOTHING_OUTERWEAR = ItemTags.create(new ResourceLocation("fashion", "clothing/outerwear"));
    public static final TagKey<Item> CLOTHING_VEST = ItemTags.create(new ResourceLocation("fashion", "clothing/vest"));
    public static final TagKey<Item> CLOTHING_MASK = ItemTags.create(new ResourceLocation("fashion", "clothing/mask"));
    public static final TagKey<Item> CLOTHING_BODY = ItemTags.create(new ResourceLocation("fashion", "clothing/body"));
    /**
     * Three "forge" knife tags with different paths are kept side by side, so an item counts as a
     * knife under any of these spellings a tagging source may use.
     */
    public static final TagKey<Item> KNIVES = ItemTags.create(new ResourceLocation("forge", "tools/knives"));
    public static final TagKey<Item> KNIVES_ALT = ItemTags.create(new ResourceLocation("forge", "knives"));
    public static final TagKey<Item> KNIFES = ItemTags.create(new ResourceLocation("forge", "knifes"));

    private ModTags() {
    }

    public static boolean isKnife(ItemStack stack) {
        // Checks short-circuit in order: first the one vanilla item compared directly, which
        // matches regardless of tags, then each knife tag in turn. A stack in none of them returns
        // false.
        return stack.m_150930_(Items.f_42574_)
                || stack.m_204117_(KNIVES)
                || stack.m_204117_(KNIVES_ALT)
                || stack.m_204117_(KNIFES);
    }
}
