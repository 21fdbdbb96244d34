// Stand-in for Minecraft's Inventory: 41 slots (0-35 main with 0-8 hotbar, 36-39 armour FEET..HEAD, 40 offhand).
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> f_35974_;
    public final NonNullList<ItemStack> f_35975_;
    public final NonNullList<ItemStack> f_35976_;
    private final List<NonNullList<ItemStack>> compartments;
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        this.f_35974_ = NonNullList.m_122780_(INVENTORY_SIZE, ItemStack.f_41583_);
        this.f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
        this.f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
        this.compartments = List.of(f_35974_, f_35975_, f_35976_);
    }

    /**
     * Stand-in: a second view onto another inventory's slot lists for another player object (the
     * integrated client's player), so both sides hold the very same stacks while f_35978_ is each side's player.
     */
    public Inventory(Player player, Inventory shared) {
        this.f_35978_ = player;
        this.f_35974_ = shared.f_35974_;
        this.f_35975_ = shared.f_35975_;
        this.f_35976_ = shared.f_35976_;
        this.compartments = shared.compartments;
    }

    /** Slot index of an equipment slot in this inventory (stand-in for the game's per-slot mapping). */
    public int slotOf(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> f_35977_;
            case OFFHAND -> SLOT_OFFHAND;
            default -> INVENTORY_SIZE + slot.m_20749_();
        };
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return slot >= 0 ? list.get(slot) : ItemStack.f_41583_;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                if (slot >= 0) {
                    list.set(slot, stack);
                }
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = s.m_41620_(count);
        if (s.m_41619_()) {
            m_6836_(slot, ItemStack.f_41583_);
        }
        return taken;
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, ItemStack.f_41583_);
            }
        }
    }

    /** getFreeSlot: first empty main slot, or -1. */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack present, ItemStack stack) {
        return !present.m_41619_() && ItemStack.m_150942_(present, stack) && present.m_41753_()
            && present.m_41613_() < present.m_41741_() && present.m_41613_() < m_6893_();
    }

    /** getSlotWithRemainingSpace: selected hotbar slot, offhand, then the main slots. */
    public int m_36050_(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) {
            return f_35977_;
        }
        if (hasRemainingSpaceForItem(m_8020_(SLOT_OFFHAND), stack)) {
            return SLOT_OFFHAND;
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    /** add: moves as much of the stack in as fits (the stack shrinks); false when nothing fitted. */
    public boolean m_36054_(ItemStack stack) {
        return m_36040_(-1, stack);
    }

    /** add(slot, stack) */
    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41768_()) {
            if (slot == -1) {
                slot = m_36062_();
            }
            if (slot >= 0) {
                m_6836_(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            if (f_35978_.m_150110_().f_35937_) {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            if (slot == -1) {
                stack.m_41764_(addResource(stack));
            } else {
                stack.m_41764_(addResource(slot, stack));
            }
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        if (stack.m_41613_() == before && f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    /** A slot with room for the stack, else a free slot, else -1. */
    private int slotFor(ItemStack stack) {
        int slot = m_36050_(stack);
        return slot == -1 ? m_36062_() : slot;
    }

    private int addResource(ItemStack stack) {
        int slot = slotFor(stack);
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack present = m_8020_(slot);
        if (present.m_41619_()) {
            present = stack.m_41777_();
            present.m_41764_(0);
            m_6836_(slot, present);
        }
        int move = Math.min(count, Math.min(present.m_41741_(), m_6893_()) - present.m_41613_());
        if (move <= 0) {
            return count;
        }
        present.m_41769_(move);
        return count - move;
    }

    /** placeItemBackInInventory: fills matching then free slots, drops the rest at the player. */
    public void m_150079_(ItemStack stack) {
        while (!stack.m_41619_()) {
            int slot = slotFor(stack);
            if (slot == -1) {
                f_35978_.m_36176_(stack, false);
                break;
            }
            int room = stack.m_41741_() - m_8020_(slot).m_41613_();
            m_36040_(slot, stack.m_41620_(room));
        }
    }
}
