/*
 * Looks up two roleplay_materials items by id in the Forge item registry so they are used only
 * when present. The isGasFilter and isBattery checks match a stack against the resolved item and
 * return false whenever that item is absent.
 */
package yblk.fashion.compat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Optional bridge to roleplay_materials items.
 */
public final class RoleplayItems {

    public static final ResourceLocation GAS_FILTER_ID =
            new ResourceLocation("roleplay_materials", "gas_filter");
    public static final ResourceLocation BATTERY_ID =
            new ResourceLocation("roleplay_materials", "battery");

    private RoleplayItems() {}

    @Nullable
    public static Item gasFilter() {
        return resolve(GAS_FILTER_ID);
    }

    @Nullable
    public static Item battery() {
        return resolve(BATTERY_ID);
    }

    public static boolean isGasFilter(ItemStack stack) {
        Item item = gasFilter();
        // The null check runs first, so when the item is absent the stack is not inspected.
        return item != null && !stack.m_41619_() && stack.m_150930_(item);
    }

    public static boolean isBattery(ItemStack stack) {
        Item item = battery();
        return item != null && !stack.m_41619_() && stack.m_150930_(item);
    }

    @Nullable
    private static Item resolve(ResourceLocation id) {
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // A result equal to Items.f_41852_ is treated like a missing entry, so the getters return
        // null for it too. The lookup repeats on every call, with no caching.
        return item != null && item != Items.f_41852_ ? item : null;
    }
}
