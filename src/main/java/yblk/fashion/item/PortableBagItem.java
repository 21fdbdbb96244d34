package yblk.fashion.item;

import java.util.List;
import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.tooltip.BundleTooltip;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

import top.theillusivec4.curios.api.SlotContext;

import yblk.fashion.compat.FeaturesCompat;

/**
 * Shared base for the carried bag items worn in the Curios body slot. Contents are kept in
 * the stack's own NBT as a slot-indexed item list, with a remembered selected slot.
 */
public abstract class PortableBagItem extends CuriosAccessoryItem {

    /** Curios body slot. */
    public static final String CURIOS_SLOT = "body";

    /**
     * Slot-indexed list of carried stacks; it is removed when the bag is emptied, so an unused bag
     * carries no such tag.
     */
    private static final String TAG_ITEMS = "Items";

    /**
     * Stored selected slot. It can go stale after edits, so every read re-checks it through
     * getSelectedSlot.
     */
    private static final String TAG_SELECTED = "Selected";

    private static final int BAR_COLOR = 0x6666FF;

    /** Bag slots for this bag. */
    private final int bagSlots;

    /** Slot count used for the Features integration. */
    private final int featuresSlots;

    /** Texture suffix: e.g. {@code "clutch"} -> {@code textures/models/<color>_clutch.png}. */
    private final String textureSuffix;

    /** Color of this bag item; selects the body texture. */
    private final TShirtColor color;

    protected PortableBagItem(TShirtColor color, int bagSlots, int featuresSlots, String textureSuffix) {
        super(new Item.Properties().m_41487_(1), CURIOS_SLOT);
        this.color = color;
        this.bagSlots = bagSlots;
        this.featuresSlots = featuresSlots;
        this.textureSuffix = textureSuffix;
    }

    /** Color of this bag. */
    public TShirtColor getColor() {
        return color;
    }

    /** Number of bag slots for this variant. */
    public int bagSlots() {
        return bagSlots;
    }

    /** Number of slots used for the Features integration. */
    public int featuresSlots() {
        return featuresSlots;
    }

    /** Body model texture path: {@code fashion:textures/models/<color>_<texture_suffix>.png}. */
    public ResourceLocation modelTexture() {
        // For BLACK with the suffix "sports_bag" this gives
        // fashion:textures/models/black_sports_bag.png.
        return new ResourceLocation("fashion", "textures/models/" + color.id + "_" + textureSuffix + ".png");
    }

    /** True when the stack is one of the Portable Bag items. */
    public static boolean isBag(ItemStack stack) {
        return stack.m_41720_() instanceof PortableBagItem;
    }

    /** Bag item for the stack, or {@code null} when it isn't a bag. */
    @Nullable
    public static PortableBagItem of(ItemStack stack) {
        return stack.m_41720_() instanceof PortableBagItem bag ? bag : null;
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        // Equip on use only when Features is present.
        return FeaturesCompat.isFeaturesPresent();
    }

    // ── RMB contents ───────────────────────────────────────────────────────────

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // With Features present the use is passed on unchanged.
        if (FeaturesCompat.isFeaturesPresent()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // Without Features a use empties every slot into the world; a bag with nothing in it plays
        // no sound and takes the final return.
        if (dropContents(stack, player)) {
            playDropContentsSound(player);
            return InteractionResultHolder.m_19092_(stack, level.m_5776_());
        }
        return InteractionResultHolder.m_19100_(stack);
    }

    @Override
    public boolean m_142207_(ItemStack bag, Slot slot, ClickAction action, Player player) {
        // Only a lone bag with the secondary click is handled here; anything else returns false
        // and falls through to the default slot behaviour.
        if (bag.m_41613_() != 1 || action != ClickAction.SECONDARY) {
            return false; // not handled
        }
        ItemStack inSlot = slot.m_7993_();
        if (inSlot.m_41619_()) {
            // The selected stack goes into the empty slot, and whatever the slot will not hold
            // goes straight back into the bag.
            removeOne(bag).ifPresent(removed -> {
                playRemoveOneSound(player);
                ItemStack leftover = slot.m_150659_(removed);
                if (!leftover.m_41619_()) {
                    insert(bag, leftover);
                }
            });
        } else if (inSlot.m_41720_().m_142095_()) {
            // Take an item from the slot, and then insert as much of it as possible into to the bag.
            ItemStack taken = slot.m_150647_(inSlot.m_41613_(), inSlot.m_41613_(), player);
            // insert works on a copy and reports how many fit, so the taken stack is shrunk here
            // to what is left over.
            int added = insert(bag, taken);
            if (added > 0) {
                playInsertSound(player);
                taken.m_41774_(added);
            }
            // If some of the items couldn't be fit leave them in the original slot.
            if (!taken.m_41619_()) {
                // Leftovers go back to the slot, then to the inventory, and are dropped at the
                // player only if both refuse them, so no items vanish.
                ItemStack bounced = slot.m_150659_(taken);
                if (!bounced.m_41619_() && !player.m_150109_().m_36054_(bounced)) {
                    player.m_36176_(bounced, false);
                }
            }
        }

        // Signal we've handled the internals of this.
        return true;
    }

    @Override
    public boolean m_142305_(ItemStack bag, ItemStack other, Slot slot, ClickAction action, Player player,
            SlotAccess access) {
        if (bag.m_41613_() != 1 || action != ClickAction.SECONDARY) {
            return false; // not handled
        }
        if (!slot.m_150651_(player)) {
            return false;
        }
        // An empty cursor pulls the selected stack onto the cursor; a non-empty one is pushed into
        // the bag as far as it fits.
        if (other.m_41619_()) {
            removeOne(bag).ifPresent(removed -> {
                playRemoveOneSound(player);
                access.m_142104_(removed);
            });
        } else if (other.m_41720_().m_142095_()) {
            int added = insert(bag, other);
            if (added > 0) {
                playInsertSound(player);
                other.m_41774_(added);
            }
        }

        // Signal we've handled the internals of this.
        return true;
    }

    // ── bar ─────────────────────────────────────────────────────────────

    @Override
    public boolean m_142522_(ItemStack stack) {
        // The bar appears only without Features and only while at least one slot is occupied.
        return !FeaturesCompat.isFeaturesPresent() && occupiedSlots(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int slots = bagSlots(stack);
        // Integer division: 3 of 9 slots gives 1 + 36 / 9 = 5, and a full bag gives 13, the cap.
        // Math.max guards against a zero slot count.
        return Math.min(1 + 12 * occupiedSlots(stack) / Math.max(1, slots), 13);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        return BAR_COLOR;
    }

    // ── preview ─────────────────────────────────────────────────────────────────

    @Override
    public Optional<TooltipComponent> m_142422_(ItemStack stack) {
        if (FeaturesCompat.isFeaturesPresent()) {
            return Optional.empty();
        }
        NonNullList<ItemStack> items = NonNullList.m_122779_();
        getContents(stack).forEach(items::add);
        int slots = bagSlots(stack);
        // Integer division here too: 3 of 9 slots gives 3 * 64 / 9 = 21.
        int weight = occupiedSlots(stack) * 64 / Math.max(1, slots); // a full bag = the bundle's full weight bar
        return Optional.of(new BundleTooltip(items, weight));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tip, TooltipFlag flag) {
        PortableBagItem self = of(stack);
        // Uses the stack's own variant, falling back to this item's count when the stack is not a
        // bag.
        int slots = self != null ? self.bagSlots : bagSlots;
        if (!FeaturesCompat.isFeaturesPresent()) {
            tip.add(Component.m_237110_("item.minecraft.bundle.fullness", occupiedSlots(stack), slots)
                    .m_130940_(ChatFormatting.GRAY));
            // The scroll hint matches cycleSelected, which does nothing with fewer than two
            // occupied slots.
            if (occupiedSlots(stack) > 1) {
                tip.add(Component.m_237115_("item.fashion.clutch.scroll").m_130940_(ChatFormatting.DARK_GRAY));
            }
        }
        tip.add(Component.m_237115_("item.fashion.clutch.slot"));
    }

    // ── Selection ───────────────────────────────────────────────────────────────

    /**
     * Set the active slot to the next or previous occupied slot
     */
    public static boolean cycleSelected(ItemStack bag, int direction) {
        PortableBagItem item = of(bag);
        if (item == null || direction == 0 || FeaturesCompat.isFeaturesPresent()) {
            return false;
        }
        ItemStackHandler handler = readBag(bag);
        // With one or no occupied slot there is nowhere to move to.
        if (occupiedSlots(handler) <= 1) {
            return false;
        }
        int sign = direction > 0 ? 1 : -1;
        int current = getSelectedSlot(bag, handler);

        // Step through positions away from the current slot until we find an occupied one.
        int size = item.bagSlots;
        for (int step = 1; step <= size; step++) {
            // floorMod keeps the index in range going backwards: from slot 0 with sign -1 in 9
            // slots it yields 8.
            int idx = Math.floorMod(current + sign * step, size);
            if (!handler.getStackInSlot(idx).m_41619_()) {
                return setSelectedSlot(bag, idx);
            }
        }
        return false; // every other slot is empty
    }

    /** Make {@code slot} the selected slot, when it is in range and holds a stack. */
    public static boolean setSelectedSlot(ItemStack bag, int slot) {
        PortableBagItem item = of(bag);
        if (item == null || FeaturesCompat.isFeaturesPresent()) {
            return false;
        }
        if (slot < 0 || slot >= item.bagSlots) {
            return false;
        }
        ItemStackHandler handler = readBag(bag);
        if (handler.getStackInSlot(slot).m_41619_()) {
            return false; // empty: nothing there to select
        }
        // getSelectedSlot resolves a stale stored value, so the comparison is against the slot
        // actually in effect.
        int before = getSelectedSlot(bag, handler);
        setSelected(bag, slot);
        return before != slot; // false if this was already the active slot
    }

    /** Slot the bag currently treats as selected. */
    public static int getSelectedSlotIndex(ItemStack bag) {
        return getSelectedSlot(bag, readBag(bag));
    }

    // ── Item overrides ──────────────────────────────────────────────────────────

    @Override
    public void m_142023_(ItemEntity entity) {
        ItemUtils.m_150952_(entity, getContents(entity.m_32055_()));
    }

    @Override
    public boolean m_142095_() {
        return false; // never stash a bag inside another container item
    }

    // ── Storage (our own, rather than the bundle's item-list NBT) ───────────────

    /** Slot count of the bag stack — per-variant, from {@link #bagSlots}. */
    private static int bagSlots(ItemStack stack) {
        PortableBagItem item = of(stack);
        return item != null ? item.bagSlots : 6;
    }

    // Put an item into a bag, wherever it fits.
    private static int insert(ItemStack bag, ItemStack inserted) {
        // Rejects empty stacks, other bags, and any item whose container check fails, the same
        // check this class answers false to.
        if (inserted.m_41619_() || !inserted.m_41720_().m_142095_() || isBag(inserted)) {
            return 0;
        }

        ItemStackHandler handler = readBag(bag);
        // A copy is inserted so the caller's stack is untouched; if 24 of 40 items fit this
        // returns 24, and the caller shrinks by that.
        ItemStack leftover = ItemHandlerHelper.insertItemStacked(handler, inserted.m_41777_(), false);
        writeBag(bag, handler);
        // Re-stores the selection after every change so it never points at an emptied slot.
        clampSelected(bag, handler);

        return inserted.m_41613_() - leftover.m_41613_();
    }

    // Take the whole stack out of the selected slot.
    private static Optional<ItemStack> removeOne(ItemStack bag) {
        ItemStackHandler handler = readBag(bag);
        // The selection falls back to the first occupied slot, so a removal takes something
        // whenever the bag holds anything.
        int sel = getSelectedSlot(bag, handler);
        ItemStack stack = handler.getStackInSlot(sel);
        if (stack.m_41619_()) {
            return Optional.empty();
        }
        ItemStack taken = handler.extractItem(sel, stack.m_41613_(), false);
        writeBag(bag, handler);
        clampSelected(bag, handler);
        return Optional.of(taken);
    }

    // Drop everything carried in the bag in the world.
    private static boolean dropContents(ItemStack bag, Player player) {
        ItemStackHandler handler = readBag(bag);
        boolean any = false;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.m_41619_()) {
                continue;
            }
            any = true;
            if (!player.m_9236_().f_46443_) {
                // A copy is spawned because the slot is cleared right after; the slot is cleared
                // whether or not anything was spawned.
                player.m_36176_(stack.m_41777_(), true);
            }
            handler.setStackInSlot(i, ItemStack.f_41583_);
        }
        if (any) {
            writeBag(bag, handler);
            clearSelected(bag);
        }
        return any;
    }

    private static ItemStackHandler readBag(ItemStack bag) {
        int slots = bagSlots(bag);
        ItemStackHandler handler = new ItemStackHandler(slots);
        CompoundTag tag = bag.m_41783_();
        // 9 is the NBT list tag id, 10 compound and 1 byte. A missing or mistyped Items entry
        // yields an empty handler at full size.
        if (tag == null || !tag.m_128425_(TAG_ITEMS, 9)) {
            return handler;
        }
        ListTag list = tag.m_128437_(TAG_ITEMS, 10);
        // Only the first entry decides the format; a list mixing slotted and slot-less entries is
        // read as slotted.
        boolean slotted = !list.isEmpty() && list.m_128728_(0).m_128425_("Slot", 1);
        if (slotted) {
            // Slot-indexed format: hand the whole CompoundTag to the handler, which
            // sizes itself from it and places each stack at its recorded slot.
            CompoundTag wrap = new CompoundTag();
            // Size pins the handler to this variant's slot count; Forge's handler skips entries
            // whose Slot lies outside it.
            wrap.m_128405_("Size", slots);
            wrap.m_128365_(TAG_ITEMS, list);
            handler.deserializeNBT(wrap);
        } else {
            // vanilla bundle: a packed, slot-less list — fill the first free slots in order.
            int slot = 0;
            // Empty entries are skipped, and entries beyond the slot count are discarded.
            for (int i = 0; i < list.size() && slot < slots; i++) {
                ItemStack stack = ItemStack.m_41712_(list.m_128728_(i));
                if (!stack.m_41619_()) {
                    handler.setStackInSlot(slot++, stack);
                }
            }
        }
        return handler;
    }

    private static void writeBag(ItemStack bag, ItemStackHandler handler) {
        ListTag list = new ListTag();
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (stack.m_41619_()) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            // Slot indexes are stored as a byte, so slot counts must stay under 128.
            entry.m_128344_("Slot", (byte) i);
            stack.m_41739_(entry);
            list.add(entry);
        }
        CompoundTag tag = bag.m_41784_(); // ensures the tag exists
        // An emptied bag ends up with the same NBT as a never-used one, including a null tag when
        // nothing else was stored.
        if (list.isEmpty()) {
            tag.m_128473_(TAG_ITEMS); // go bare again
            tag.m_128473_(TAG_SELECTED);
            if (tag.m_128456_()) {
                bag.m_41751_(null); // empty tags aren't kept on stacks
            } else {
                bag.m_41751_(tag);
            }
        } else {
            tag.m_128365_(TAG_ITEMS, list);
            bag.m_41751_(tag);
        }
    }

    /** Carried stacks, starting at the selected slot and wrapping, so the preview leads with what's out. */
    private static Stream<ItemStack> getContents(ItemStack bag) {
        ItemStackHandler handler = readBag(bag);
        int sel = getSelectedSlot(bag, handler);
        // With the selection at 2 in 9 slots, the order is 2 through 8, then 0 and 1.
        return IntStream.range(0, handler.getSlots())
                .map(i -> (sel + i) % handler.getSlots())
                .mapToObj(handler::getStackInSlot)
                .filter(s -> !s.m_41619_());
    }

    private static int occupiedSlots(ItemStack bag) {
        return occupiedSlots(readBag(bag));
    }

    private static int occupiedSlots(ItemStackHandler handler) {
        int n = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            if (!handler.getStackInSlot(i).m_41619_()) {
                n++;
            }
        }
        return n;
    }

    /** Active slot: the stored selection, when it still points at an occupied slot, else the first one that does (0 when empty). */
    private static int getSelectedSlot(ItemStack bag, ItemStackHandler handler) {
        int size = handler.getSlots();
        CompoundTag tag = bag.m_41783_();
        // A missing value reads as 0; an out-of-range or empty stored slot is ignored here but
        // left in the tag.
        int sel = tag != null && tag.m_128441_(TAG_SELECTED) ? tag.m_128451_(TAG_SELECTED) : 0;
        if (sel >= 0 && sel < size && !handler.getStackInSlot(sel).m_41619_()) {
            return sel;
        }
        for (int i = 0; i < size; i++) {
            if (!handler.getStackInSlot(i).m_41619_()) {
                return i;
            }
        }
        // Also returned for an empty bag, so callers must check the slot's stack before using it.
        return 0;
    }

    private static void setSelected(ItemStack bag, int slot) {
        CompoundTag tag = bag.m_41784_(); // ensures the tag exists
        tag.m_128405_(TAG_SELECTED, slot);
        bag.m_41751_(tag);
    }

    private static void clearSelected(ItemStack bag) {
        CompoundTag tag = bag.m_41783_();
        if (tag == null) {
            return;
        }
        tag.m_128473_(TAG_SELECTED);
        if (tag.m_128456_()) {
            bag.m_41751_(null); // empty tags aren't kept on stacks
        }
    }

    /** After an insert/extract: empty bag forgets its selection; otherwise keep the selection pointed at an occupied slot. */
    private static void clampSelected(ItemStack bag, ItemStackHandler handler) {
        if (occupiedSlots(handler) == 0) {
            clearSelected(bag);
        } else {
            // Writes back the resolved slot, replacing any stale stored value.
            setSelected(bag, getSelectedSlot(bag, handler));
        }
    }

    // ── Sounds (bundle's pitch curves) ──────────────────────────────────────────

    private static void playRemoveOneSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184216_, 0.8f, 0.8f + entity.m_9236_().m_213780_().m_188501_() * 0.4f);
    }

    private static void playInsertSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184215_, 0.8f, 0.8f + entity.m_9236_().m_213780_().m_188501_() * 0.4f);
    }

    private static void playDropContentsSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184214_, 0.8f, 0.8f + entity.m_9236_().m_213780_().m_188501_() * 0.4f);
    }
}
