// Stand-in for Curios' dynamic stack handler: a fixed array of item stacks for one slot type.
package top.theillusivec4.curios.common;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class DynamicStackHandler implements IDynamicStackHandler {
    private final ItemStack[] stacks;

    public DynamicStackHandler(int size) {
        this.stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        checkSlot(slot);
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        checkSlot(slot);
        stacks[slot] = stack == null ? ItemStack.f_41583_ : stack;
    }

    private void checkSlot(int slot) {
        if (slot < 0 || slot >= stacks.length) {
            throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.length + ")");
        }
    }
}
