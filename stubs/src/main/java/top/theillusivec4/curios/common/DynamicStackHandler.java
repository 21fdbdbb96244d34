// Stand-in for Curios' dynamic stack handler: a fixed array of item stacks for one slot type.
package top.theillusivec4.curios.common;

import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class DynamicStackHandler extends ItemStackHandler implements IDynamicStackHandler {
    public DynamicStackHandler(int size) {
        super(size);
    }
}
