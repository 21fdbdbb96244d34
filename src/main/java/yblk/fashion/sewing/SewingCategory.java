/*
 * Groups the sewing catalogue into five tabs, each with a translated title and a representative
 * icon stack. A product's tab is decided from its id alone. Each tab's recipes are found by
 * scanning SewingProduct.all() in order, so the results are positions in that list.
 */
package yblk.fashion.sewing;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.init.ModItems;
import yblk.fashion.item.TShirtColor;

public enum SewingCategory {
    HEAD,
    CHEST,
    LEGS,
    FEET,
    CURIOS;

    public Component title() {
        return Component.m_237115_("sewing.fashion.category." + name().toLowerCase());
    }

    public ItemStack icon() {
        return switch (this) {
            case HEAD     -> new ItemStack(ModItems.HATS.get(TShirtColor.RED).get());
            case CHEST    -> new ItemStack(ModItems.TSHIRTS.get(TShirtColor.WHITE).get());
            case LEGS     -> new ItemStack(ModItems.PANTS.get(TShirtColor.RED).get());
            case FEET     -> new ItemStack(ModItems.SNEAKERS.get(TShirtColor.BROWN).get());
            case CURIOS   -> new ItemStack(ModItems.blackBandana());
        };
    }

    /**
     * Ids not listed here fall to CURIOS. With the current catalogue that includes vest, hoodie,
     * jacket and coat, as well as the bandana, balaclava, glasses and bags.
     */
    public static SewingCategory ofProduct(SewingProduct product) {
        return switch (product.id()) {
            case "hat", "cowboy_hat", "straw_hat", "cap", "helmet", "ghillie_hood" -> HEAD;
            case "tshirt", "tank_top", "ghillie_top" -> CHEST;
            case "pants", "shorts", "ghillie_pants" -> LEGS;
            case "sneakers", "shoes", "ghillie_boots" -> FEET;
            default -> CURIOS;
        };
    }

    /** Индексы рецептов (0..N-1) для категории. */
    public List<Integer> productIndices() {
        // Recomputed on every call by a full scan, so the indices come out ascending; e.g. HEAD
        // gives helmet at 3 before hat at 11.
        List<Integer> out = new ArrayList<>();
        List<SewingProduct> all = SewingProduct.all();
        for (int i = 0; i < all.size(); i++) {
            if (ofProduct(all.get(i)) == this) {
                out.add(i);
            }
        }
        return out;
    }

    public int firstProductIndex() {
        List<Integer> idx = productIndices();
        // -1 marks a tab with no recipes. With the current list HEAD starts at 3 (helmet) and
        // CURIOS at 2 (vest).
        return idx.isEmpty() ? -1 : idx.get(0);
    }
}
