// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots, carried stack, clicks and change broadcasting.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;
    private final NonNullList<ItemStack> lastSlots = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    private ItemStack lastCarried = ItemStack.f_41583_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) {
            throw new UnsupportedOperationException("this menu was made without a menu type");
        }
        return menuType;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        lastSlots.add(ItemStack.f_41583_);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            m_38895_(DataSlot.m_39403_(data, i));
        }
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** setSynchronizer */
    public void m_150416_(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    /** broadcastChanges: sends each slot, the carried stack and each data slot that changed. */
    public void m_38946_() {
        for (int i = 0; i < f_38839_.size(); i++) {
            ItemStack now = f_38839_.get(i).m_7993_();
            if (!ItemStack.m_41728_(lastSlots.get(i), now)) {
                ItemStack copy = now.m_41777_();
                lastSlots.set(i, copy);
                if (synchronizer != null) {
                    synchronizer.m_142074_(this, i, copy);
                }
            }
        }
        if (!ItemStack.m_41728_(lastCarried, carried)) {
            lastCarried = carried.m_41777_();
            if (synchronizer != null) {
                synchronizer.m_142529_(this, lastCarried);
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            DataSlot slot = dataSlots.get(i);
            if (slot.m_39409_() && synchronizer != null) {
                synchronizer.m_142145_(this, i, slot.m_6501_());
            }
        }
    }

    /** setItem (from the server) */
    public void m_182406_(int slot, int stateId, ItemStack stack) {
        m_38853_(slot).m_5852_(stack);
    }

    /** setData (from the server) */
    public void m_7511_(int id, int value) {
        dataSlots.get(id).m_6422_(value);
    }

    /** slotsChanged */
    public void m_6199_(net.minecraft.world.Container container) {
        m_38946_();
    }

    /** clickMenuButton */
    public boolean m_6366_(Player player, int id) {
        return false;
    }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** stillValid(access, player, block): the block is still there and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
            && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
    }

    /** getCarried */
    public ItemStack m_142621_() {
        return carried;
    }

    /** setCarried */
    public void m_142503_(ItemStack stack) {
        this.carried = stack;
    }

    /** removed: the carried stack goes back to the player's inventory (or is dropped). */
    public void m_6877_(Player player) {
        if (!carried.m_41619_()) {
            if (player.m_6084_()) {
                player.m_150109_().m_150079_(carried);
            } else {
                player.m_36176_(carried, false);
            }
            carried = ItemStack.f_41583_;
        }
    }

    /**
     * clicked: the host and the mod only send plain left/right clicks (PICKUP) and shift-clicks
     * (QUICK_MOVE) with button 0 or 1; every other click is ignored.
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        boolean shiftClick = clickType == ClickType.QUICK_MOVE;
        if ((clickType != ClickType.PICKUP && !shiftClick) || (button != 0 && button != 1)) {
            return;
        }
        boolean rightClick = button == 1;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            throwCarried(player, rightClick);
        } else if (slotId >= 0 && shiftClick) {
            moveWholeSlot(f_38839_.get(slotId), slotId, player);
        } else if (slotId >= 0) {
            clickSlot(f_38839_.get(slotId), rightClick, player);
        }
    }

    /** A click outside the window throws the carried stack (left) or one item of it (right). */
    private void throwCarried(Player player, boolean justOne) {
        if (carried.m_41619_()) {
            return;
        }
        ItemStack thrown = justOne ? carried.m_41620_(1) : carried;
        if (!justOne) {
            carried = ItemStack.f_41583_;
        }
        player.m_36176_(thrown, true);
    }

    /** Shift-click: quickMoveStack again and again while it keeps moving the item still in the slot. */
    private void moveWholeSlot(Slot slot, int slotId, Player player) {
        if (!slot.m_8010_(player)) {
            return;
        }
        ItemStack moved;
        do {
            moved = m_7648_(player, slotId);
        } while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved));
    }

    /**
     * Plain click on a slot. The items' own click hooks go first; otherwise an empty hand takes all
     * (left) or the larger half (right), a carried stack goes onto an empty or matching slot (all of it,
     * or one for a right click), swaps with a different stack it may replace, or picks up more of the
     * same item from a slot it may not be put in.
     */
    private void clickSlot(Slot slot, boolean rightClick, Player player) {
        ClickAction action = rightClick ? ClickAction.SECONDARY : ClickAction.PRIMARY;
        ItemStack hand = m_142621_();
        ItemStack there = slot.m_7993_();
        if (itemHooksTookClick(player, action, slot, there, hand)) {
            return;
        }
        boolean sameKind = ItemStack.m_150942_(there, hand);
        if (hand.m_41619_()) {
            if (!there.m_41619_() && slot.m_8010_(player)) {
                int wanted = rightClick ? there.m_41613_() - there.m_41613_() / 2 : there.m_41613_();
                slot.m_150641_(wanted, Integer.MAX_VALUE, player).ifPresent(taken -> {
                    m_142503_(taken);
                    slot.m_142406_(player, taken);
                });
            }
        } else if (there.m_41619_() || (sameKind && slot.m_8010_(player) && slot.m_5857_(hand))) {
            m_142503_(slot.m_150656_(hand, rightClick ? 1 : hand.m_41613_()));
        } else if (slot.m_8010_(player)) {
            if (!slot.m_5857_(hand)) {
                if (sameKind) {
                    int room = hand.m_41741_() - hand.m_41613_();
                    slot.m_150641_(there.m_41613_(), room, player).ifPresent(taken -> {
                        hand.m_41769_(taken.m_41613_());
                        slot.m_142406_(player, taken);
                    });
                }
            } else if (hand.m_41613_() <= slot.m_5866_(hand)) {
                m_142503_(there);
                slot.m_269060_(hand);
            }
        }
        slot.m_6654_();
    }

    /** The items' click hooks (bundle-like items): the carried item onto the slot, then the slot's item taking the carried. */
    private boolean itemHooksTookClick(Player player, ClickAction action, Slot slot, ItemStack there, ItemStack hand) {
        if (!hand.m_41619_() && hand.m_41720_().m_142207_(hand, slot, action, player)) {
            return true;
        }
        if (there.m_41619_()) {
            return false;
        }
        SlotAccess carriedAccess = new SlotAccess() {
            @Override
            public ItemStack m_142196_() {
                return m_142621_();
            }

            @Override
            public boolean m_142104_(ItemStack stack) {
                m_142503_(stack);
                return true;
            }
        };
        return there.m_41720_().m_142305_(there, hand, slot, action, player, carriedAccess);
    }

    /**
     * moveItemStackTo: tops up slots in [start, end) that already hold the same item and tags, then puts
     * what is left into the first empty slot that accepts it. Slots are visited from the end when reverse
     * is set. Returns whether anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        int[] visitOrder = IntStream.range(start, Math.max(start, end))
                .map(i -> reverse ? start + end - 1 - i : i)
                .toArray();
        boolean anyMoved = false;
        if (stack.m_41753_()) {
            for (int index : visitOrder) {
                if (stack.m_41619_()) {
                    break;
                }
                Slot slot = f_38839_.get(index);
                ItemStack present = slot.m_7993_();
                if (present.m_41619_() || !ItemStack.m_150942_(stack, present)) {
                    continue;
                }
                int added = Math.min(slot.m_5866_(present) - present.m_41613_(), stack.m_41613_());
                if (added > 0) {
                    present.m_41769_(added);
                    stack.m_41774_(added);
                    slot.m_6654_();
                    anyMoved = true;
                }
            }
        }
        if (stack.m_41619_()) {
            return anyMoved;
        }
        for (int index : visitOrder) {
            Slot slot = f_38839_.get(index);
            if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                slot.m_269060_(stack.m_41620_(slot.m_5866_(stack)));
                slot.m_6654_();
                return true;
            }
        }
        return anyMoved;
    }
}
