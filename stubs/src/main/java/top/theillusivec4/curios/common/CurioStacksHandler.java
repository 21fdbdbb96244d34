// Stand-in for Curios' stacks handler: one slot type of a curios inventory (stacks, render flags, last seen stacks).
package top.theillusivec4.curios.common;

import java.util.Arrays;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CurioStacksHandler implements ICurioStacksHandler {
    private final String identifier;
    private final DynamicStackHandler stacks;
    private final NonNullList<Boolean> renders;
    private final ItemStack[] previous;
    private final boolean visible;

    public CurioStacksHandler(String identifier, int size, boolean visible) {
        this.identifier = identifier;
        this.stacks = new DynamicStackHandler(size);
        this.renders = NonNullList.m_122780_(size, Boolean.TRUE);
        this.previous = new ItemStack[size];
        Arrays.fill(previous, ItemStack.f_41583_);
        this.visible = visible;
    }

    @Override
    public IDynamicStackHandler getStacks() {
        return stacks;
    }

    @Override
    public NonNullList<Boolean> getRenders() {
        return renders;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public int getSlots() {
        return stacks.getSlots();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    /** The stack last seen in this slot by the equip helpers or the tick (to detect changes). */
    public ItemStack getPreviousStack(int index) {
        return previous[index];
    }

    public void setPreviousStack(int index, ItemStack stack) {
        previous[index] = stack;
    }
}
