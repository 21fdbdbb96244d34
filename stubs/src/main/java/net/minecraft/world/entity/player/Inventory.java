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

    /**
     * add: moves as much of the stack in as fits, so the stack shrinks; false when nothing fitted. A
     * player with instabuild loses whatever could not be stored at all.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        store(stack);
        if (stack.m_41613_() < before) {
            return true;
        }
        if (f_35978_.m_150110_().f_35937_) {
            stack.m_41764_(0);
            return true;
        }
        return false;
    }

    /** placeItemBackInInventory: stores what fits and drops the rest at the player's feet. */
    public void m_150079_(ItemStack stack) {
        store(stack);
        if (!stack.m_41619_()) {
            f_35978_.m_36176_(stack, false);
        }
    }

    /**
     * Moves the stack into this inventory, taking the items off it: first onto stacks of the same item
     * and tags that still have room (held slot, offhand, then the main slots in order), then into empty
     * main slots, each taking at most a full stack.
     */
    private void store(ItemStack stack) {
        int limit = Math.min(stack.m_41741_(), m_6893_());
        if (stack.m_41753_()) {
            List<Integer> order = new java.util.ArrayList<>(List.of(f_35977_, SLOT_OFFHAND));
            for (int i = 0; i < f_35974_.size(); i++) {
                order.add(i);
            }
            for (int slot : order) {
                ItemStack present = m_8020_(slot);
                if (stack.m_41619_()) {
                    return;
                }
                if (!present.m_41619_() && ItemStack.m_150942_(present, stack)) {
                    int room = limit - present.m_41613_();
                    if (room > 0) {
                        present.m_41769_(stack.m_41620_(room).m_41613_());
                    }
                }
            }
        }
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41620_(limit));
            }
        }
    }
}
