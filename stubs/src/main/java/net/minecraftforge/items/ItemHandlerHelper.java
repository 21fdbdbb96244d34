// Stand-in for Forge's ItemHandlerHelper: putting a stack into an item handler, topping up matching stacks first.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {
    }

    /**
     * Returns what could not be placed. A stackable stack first joins non-empty slots holding the same item and tags,
     * then goes into empty slots; anything else is offered to every slot in order.
     */
    public static ItemStack insertItemStacked(IItemHandler target, ItemStack stack, boolean simulate) {
        if (target == null || stack.m_41619_()) {
            return stack;
        }
        boolean stackable = stack.m_41753_();
        ItemStack rest = stack;
        if (stackable) {
            for (int i = 0; i < target.getSlots() && !rest.m_41619_(); i++) {
                ItemStack there = target.getStackInSlot(i);
                if (!there.m_41619_() && there.m_41753_() && ItemStack.m_150942_(there, rest)) {
                    rest = target.insertItem(i, rest, simulate);
                }
            }
        }
        for (int i = 0; i < target.getSlots() && !rest.m_41619_(); i++) {
            if (!stackable || target.getStackInSlot(i).m_41619_()) {
                rest = target.insertItem(i, rest, simulate);
            }
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
