// Stand-in for Minecraft's Ingredient: matches stacks of given items and/or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    /** EMPTY */
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());

    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    protected Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    /** of(items) */
    public static Ingredient m_43929_(ItemLike... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemLike item : items) {
            ItemStack s = new ItemStack(item);
            if (!s.m_41619_()) {
                stacks.add(s);
            }
        }
        return stacks.isEmpty() ? f_43901_ : new Ingredient(stacks, List.of());
    }

    /** of(tag) */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    /** isEmpty: no items and no tags. */
    public boolean m_43947_() {
        return stacks.isEmpty() && tags.isEmpty();
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (m_43947_()) {
            return stack.m_41619_();
        }
        for (ItemStack s : stacks) {
            if (stack.m_150930_(s.m_41720_())) {
                return true;
            }
        }
        // The stub checks a tag against the stack's own tags on each test. The game instead
        // matches against the item stacks that the tag expands to.
        for (TagKey<Item> tag : tags) {
            if (!stack.m_41619_() && stack.m_204117_(tag)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "Ingredient" + Arrays.toString(stacks.toArray()) + tags;
    }
}
