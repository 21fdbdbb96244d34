// Stand-in for Curios' ICuriosItemHandler: a wearer's curios inventory, slot type id -> stacks handler.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public interface ICuriosItemHandler {

    Map<String, ICurioStacksHandler> getCurios();

    Optional<ICurioStacksHandler> getStacksHandler(String identifier);

    void setEquippedCurio(String identifier, int index, ItemStack stack);

    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);

    List<SlotResult> findCurios(Predicate<ItemStack> filter);
}
