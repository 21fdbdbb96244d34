/*
 * Installed mods are kept as boolean flags in a compound under TAG_ROOT on the clothing stack,
 * next to a slot count of 1 or 2. canAccept checks capacity, clothing type and duplicates before
 * apply writes a flag. remove rebuilds the compound without the removed flag and returns an item
 * for it. Readers list flags in MOD_ORDER, and that order gives meaning to the indexes used by
 * displayMod and removeAt. A stack with no compound counts as one slot and no mods, and
 * maybeRollSlots fixes the slot count once for pieces that show the mod slot.
 */
package yblk.fashion.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import yblk.fashion.init.ModItems;

/** Stackable mod slots on {@link ClothingItem} NBT. */
public final class ClothingMods {

    public static final String TAG_ROOT = "FashionMods";
    public static final String TAG_SLOTS = "Slots";

    public static final String CIGARETTE = "cigarette";
    public static final String POUCH = "pouch";
    public static final String PLATE = "plate";

    /**
     * The roll at maybeRollSlots compares a random float with this: 0.10 gives 2 slots, 0.40 gives
     * 1.
     */
    public static final float EXTRA_SLOT_CHANCE = 0.15F;

    /**
     * This fixes list order, tooltip order and index meaning. It does not follow install order:
     * with a plate installed first and a cigarette later, index 0 is still the cigarette.
     */
    private static final String[] MOD_ORDER = {CIGARETTE, POUCH, PLATE};

    private ClothingMods() {}

    public static boolean showsModSlot(ItemStack clothing) {
        return clothing.m_41720_() instanceof ClothingItem cloth && cloth.getClothingType().showsModSlot();
    }

    public static int slotCount(ItemStack clothing) {
        CompoundTag tag = modsTag(clothing);
        if (tag == null || !tag.m_128441_(TAG_SLOTS)) {
            return 1;
        }
        // Clamps the stored count to 1..2, so a stored 0 reads as 1 and a stored 5 as 2. A missing
        // key also means 1.
        return Math.max(1, Math.min(2, tag.m_128451_(TAG_SLOTS)));
    }

    public static int installedCount(ItemStack clothing) {
        return installedModIds(clothing).size();
    }

    public static void appendInstalledTooltip(ItemStack clothing, List<Component> tip) {
        List<String> ids = installedModIds(clothing);
        // The open hint is added only when at least one mod line is.
        if (ids.isEmpty()) {
            return;
        }
        for (String id : ids) {
            tip.add(Component.m_237115_("item.fashion.mod.installed." + id).m_130940_(ChatFormatting.GRAY));
        }
        tip.add(Component.m_237115_("item.fashion.mod.open_hint").m_130940_(ChatFormatting.DARK_GRAY));
    }

    public static List<String> installedModIds(ItemStack clothing) {
        List<String> out = new ArrayList<>(2);
        for (String id : MOD_ORDER) {
            if (has(clothing, id)) {
                out.add(id);
            }
        }
        return out;
    }

    /**
     * True only when the mods compound exists and its flag for modId is set.
     */
    public static boolean has(ItemStack clothing, String modId) {
        CompoundTag tag = modsTag(clothing);
        return tag != null && tag.m_128471_(modId);
    }

    /** Whether {@code mod} may be installed on {@code clothing}. */
    public static boolean canAccept(ItemStack clothing, ItemStack mod) {
        if (clothing.m_41619_() || mod.m_41619_()) {
            return false;
        }
        if (!(clothing.m_41720_() instanceof ClothingItem cloth)) {
            return false;
        }
        // Capacity is checked before the type rules. With one slot and a pouch installed, 1 >= 1
        // rejects a plate even on a shirt.
        if (installedCount(clothing) >= slotCount(clothing)) {
            return false;
        }
        ClothingType type = cloth.getClothingType();
        // Each mod kind can be installed only once per piece. Any item that is not a cigarette,
        // pouch or plate falls through to false.
        if (mod.m_41720_() instanceof CigaretteItem) {
            return type.isHelmet() && !has(clothing, CIGARETTE);
        }
        if (mod.m_41720_() instanceof PouchItem) {
            return type.acceptsPouch() && !has(clothing, POUCH);
        }
        if (mod.m_41720_() instanceof ArmorPlateItem) {
            return type.acceptsPlate() && !has(clothing, PLATE);
        }
        return false;
    }

    public static ItemStack displayMod(ItemStack clothing, int index) {
        List<String> ids = installedModIds(clothing);
        if (index >= 0 && index < ids.size()) {
            return stackForModId(ids.get(index));
        }
        return ItemStack.f_41583_;
    }

    public static ItemStack displayMod(ItemStack clothing) {
        return displayMod(clothing, 0);
    }

    public static Optional<String> installedModId(ItemStack clothing) {
        List<String> ids = installedModIds(clothing);
        return ids.isEmpty() ? Optional.empty() : Optional.of(ids.get(0));
    }

    public static boolean apply(ItemStack clothing, ItemStack mod) {
        if (!canAccept(clothing, mod)) {
            return false;
        }
        // Writing starts only after canAccept has passed, so an item that is not clothing or has
        // full slots is left untouched.
        CompoundTag root = clothing.m_41784_();
        CompoundTag tag = root.m_128441_(TAG_ROOT) ? root.m_128469_(TAG_ROOT) : new CompoundTag();
        // Stores a count of 1 when the piece was never rolled, so the slot count is fixed from the
        // first install.
        if (!tag.m_128441_(TAG_SLOTS)) {
            tag.m_128405_(TAG_SLOTS, 1);
        }
        if (mod.m_41720_() instanceof CigaretteItem) {
            tag.m_128379_(CIGARETTE, true);
        } else if (mod.m_41720_() instanceof PouchItem) {
            tag.m_128379_(POUCH, true);
        } else if (mod.m_41720_() instanceof ArmorPlateItem) {
            tag.m_128379_(PLATE, true);
        } else {
            return false;
        }
        // The compound is put back under TAG_ROOT so that a new compound, made when none existed,
        // gets attached to the stack.
        root.m_128365_(TAG_ROOT, tag);
        return true;
    }

    /** Removes one installed mod and returns an item stack for it. */
    public static Optional<ItemStack> remove(ItemStack clothing, String modId) {
        if (!has(clothing, modId)) {
            return Optional.empty();
        }
        CompoundTag root = clothing.m_41784_();
        CompoundTag tag = root.m_128469_(TAG_ROOT);
        // The old slot count is read before the compound is rebuilt, because only the slot count
        // and the surviving flags are carried over.
        int slots = tag.m_128441_(TAG_SLOTS) ? tag.m_128451_(TAG_SLOTS) : 1;
        tag.m_128473_(modId);
        boolean anyMod = false;
        for (String id : MOD_ORDER) {
            if (tag.m_128471_(id)) {
                anyMod = true;
                break;
            }
        }
        // A fresh compound replaces the old one, holding the clamped slot count and the flags
        // still set. Other keys in the old compound are dropped.
        CompoundTag next = new CompoundTag();
        next.m_128405_(TAG_SLOTS, Math.max(1, Math.min(2, slots)));
        if (anyMod) {
            for (String id : MOD_ORDER) {
                if (tag.m_128471_(id)) {
                    next.m_128379_(id, true);
                }
            }
        }
        root.m_128365_(TAG_ROOT, next);
        // If modId was set but is not one of the three known ids, the result is an Optional
        // holding an empty stack, not an empty Optional.
        return Optional.of(stackForModId(modId));
    }

    public static Optional<ItemStack> removeAt(ItemStack clothing, int index) {
        List<String> ids = installedModIds(clothing);
        // The index follows installedModIds order. An index out of range, or any index on a piece
        // with no mods, gives an empty Optional.
        if (index >= 0 && index < ids.size()) {
            return remove(clothing, ids.get(index));
        }
        return Optional.empty();
    }

    public static void copyTo(ItemStack source, ItemStack result) {
        CompoundTag tag = modsTag(source);
        // Copies only when the source has a non-empty mods compound. Otherwise the result keeps
        // whatever it had.
        if (tag != null && !tag.m_128456_()) {
            result.m_41784_().m_128365_(TAG_ROOT, tag.m_6426_());
        }
    }

    public static void maybeRollSlots(ItemStack clothing, RandomSource random) {
        if (!showsModSlot(clothing)) {
            return;
        }
        CompoundTag root = clothing.m_41784_();
        CompoundTag tag = root.m_128441_(TAG_ROOT) ? root.m_128469_(TAG_ROOT) : new CompoundTag();
        // A count that is already stored is never re-rolled, so repeated calls keep the first
        // outcome.
        if (tag.m_128441_(TAG_SLOTS)) {
            return;
        }
        int slots = random.m_188501_() < EXTRA_SLOT_CHANCE ? 2 : 1;
        tag.m_128405_(TAG_SLOTS, slots);
        root.m_128365_(TAG_ROOT, tag);
    }

    private static ItemStack stackForModId(String modId) {
        Item item = switch (modId) {
            case CIGARETTE -> ModItems.CIGARETTE.get();
            case POUCH -> ModItems.POUCH.get();
            case PLATE -> ModItems.ARMOR_PLATE.get();
            default -> null;
        };
        // Unknown ids map to the empty stack rather than null.
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    private static CompoundTag modsTag(ItemStack clothing) {
        // Returns null for an empty stack, a stack with no tag, or a tag without TAG_ROOT. Callers
        // read null as no mods and one slot.
        if (clothing.m_41619_() || !clothing.m_41782_()) {
            return null;
        }
        CompoundTag root = clothing.m_41783_();
        if (root == null || !root.m_128441_(TAG_ROOT)) {
            return null;
        }
        return root.m_128469_(TAG_ROOT);
    }
}
