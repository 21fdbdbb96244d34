// Stand-in for Curios' curios inventory capability: a wearer's view of its (possibly shared) curios inventory.
package top.theillusivec4.curios.common;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;

public class CuriosItemHandler implements ICuriosItemHandler {
    private final LivingEntity wearer;
    private final CuriosInventory inventory;
    /** Curio attribute modifiers currently applied to this wearer (stand-in bookkeeping for the tick). */
    private Multimap<Attribute, AttributeModifier> applied = LinkedHashMultimap.create();

    public CuriosItemHandler(LivingEntity wearer, CuriosInventory inventory) {
        this.wearer = wearer;
        this.inventory = inventory;
    }

    public CuriosInventory getInventory() {
        return inventory;
    }

    public Multimap<Attribute, AttributeModifier> getAppliedModifiers() {
        return applied;
    }

    public void setAppliedModifiers(Multimap<Attribute, AttributeModifier> applied) {
        this.applied = applied;
    }

    @Override
    public Map<String, ICurioStacksHandler> getCurios() {
        return Collections.unmodifiableMap(inventory.handlers());
    }

    @Override
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
        return Optional.ofNullable(inventory.handlers().get(identifier));
    }

    @Override
    public void setEquippedCurio(String identifier, int index, ItemStack stack) {
        CurioStacksHandler handler = handlerAt(identifier, index);
        if (handler != null) {
            handler.getStacks().setStackInSlot(index, stack);
        }
    }

    /** The slot type's handler when it has a slot at that index, else null. */
    public CurioStacksHandler handlerAt(String identifier, int index) {
        CurioStacksHandler handler = inventory.handlers().get(identifier);
        return handler != null && index >= 0 && index < handler.getSlots() ? handler : null;
    }

    @Override
    public Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter) {
        return findCurios(filter).stream().findFirst();
    }

    @Override
    public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
        List<SlotResult> found = new ArrayList<>();
        for (CurioStacksHandler handler : inventory.handlers().values()) {
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStacks().getStackInSlot(i);
                if (!stack.m_41619_() && filter.test(stack)) {
                    found.add(new SlotResult(context(handler, i), stack));
                }
            }
        }
        return found;
    }

    public SlotContext context(CurioStacksHandler handler, int index) {
        return new SlotContext(handler.getIdentifier(), wearer, index, false, handler.getRenders().get(index));
    }
}
