// Stand-in for Forge's ItemStackHandler: a fixed row of item stacks with insert/extract rules, saved to NBT.
package net.minecraftforge.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.INBTSerializable;

public class ItemStackHandler implements IItemHandler, IItemHandlerModifiable, INBTSerializable<CompoundTag> {
    private ItemStack[] contents;

    public ItemStackHandler(int size) {
        contents = emptyRow(size);
    }

    private static ItemStack[] emptyRow(int size) {
        ItemStack[] row = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            row[i] = ItemStack.f_41583_;
        }
        return row;
    }

    private void requireSlot(int slot) {
        if (slot < 0 || slot >= contents.length) {
            throw new IndexOutOfBoundsException("no slot " + slot + " here; this handler has " + contents.length);
        }
    }

    /** Called after any change to a slot; the sewing station overrides it to mark itself dirty. */
    protected void onContentsChanged(int slot) {
    }

    @Override
    public int getSlots() {
        return contents.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        requireSlot(slot);
        return contents[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        requireSlot(slot);
        contents[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** Returns what did not fit; when the whole stack fits and the slot was empty, the stack itself is stored. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        requireSlot(slot);
        ItemStack held = contents[slot];
        boolean slotWasEmpty = held.m_41619_();
        if (!slotWasEmpty && !ItemStack.m_150942_(stack, held)) {
            return stack;
        }
        // An empty slot counts 0, so the free room is the same sum either way.
        int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - held.m_41613_();
        int moving = Math.min(room, stack.m_41613_());
        if (moving <= 0) {
            return stack;
        }
        if (!simulate) {
            if (!slotWasEmpty) {
                held.m_41769_(moving);
            } else if (moving == stack.m_41613_()) {
                contents[slot] = stack;
            } else {
                contents[slot] = stack.m_255036_(moving);
            }
            onContentsChanged(slot);
        }
        int leftOver = stack.m_41613_() - moving;
        return leftOver == 0 ? ItemStack.f_41583_ : stack.m_255036_(leftOver);
    }

    /** Takes up to amount (and at most one full stack); a real take of everything hands back the slot's own stack. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount == 0) {
            return ItemStack.f_41583_;
        }
        requireSlot(slot);
        ItemStack held = contents[slot];
        if (held.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taking = Math.min(amount, held.m_41741_());
        if (taking < held.m_41613_()) {
            if (!simulate) {
                contents[slot] = held.m_255036_(held.m_41613_() - taking);
                onContentsChanged(slot);
            }
            return held.m_255036_(taking);
        }
        if (simulate) {
            return held.m_41777_();
        }
        contents[slot] = ItemStack.f_41583_;
        onContentsChanged(slot);
        return held;
    }

    /** Saved form: "Items" holds one compound per filled slot (its "Slot" index plus the stack), "Size" the slot count. */
    @Override
    public CompoundTag serializeNBT() {
        ListTag filled = new ListTag();
        for (int i = 0; i < contents.length; i++) {
            if (contents[i].m_41619_()) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            entry.m_128405_("Slot", i);
            filled.add(contents[i].m_41739_(entry));
        }
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("Items", filled);
        saved.m_128405_("Size", contents.length);
        return saved;
    }

    /** Replaces every slot: resizes to "Size" when present, then places each saved stack whose "Slot" is in range. */
    @Override
    public void deserializeNBT(CompoundTag saved) {
        int size = saved.m_128425_("Size", Tag.TAG_INT) ? saved.m_128451_("Size") : contents.length;
        ItemStack[] loaded = emptyRow(size);
        ListTag entries = saved.m_128437_("Items", Tag.TAG_COMPOUND);
        for (int i = 0; i < entries.size(); i++) {
            CompoundTag entry = entries.m_128728_(i);
            int slot = entry.m_128451_("Slot");
            if (slot >= 0 && slot < size) {
                loaded[slot] = ItemStack.m_41712_(entry);
            }
        }
        contents = loaded;
    }
}
