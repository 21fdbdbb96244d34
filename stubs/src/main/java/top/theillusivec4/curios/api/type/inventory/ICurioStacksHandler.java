// Stand-in for Curios' ICurioStacksHandler: one slot type of a wearer (its stacks, render flags, visibility).
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.core.NonNullList;

public interface ICurioStacksHandler {

    IDynamicStackHandler getStacks();

    NonNullList<Boolean> getRenders();

    boolean isVisible();

    int getSlots();

    String getIdentifier();
}
