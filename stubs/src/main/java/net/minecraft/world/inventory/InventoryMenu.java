// Stand-in for Minecraft's InventoryMenu: the player's own menu (result 0, crafting 1-4, armour 5-8 HEAD..FEET, main 9-35, hotbar 36-44, offhand 45).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class InventoryMenu extends AbstractContainerMenu {
    public static final int CONTAINER_ID = 0;
    public static final int RESULT_SLOT = 0;
    private static final EquipmentSlot[] SLOT_IDS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    /**
     * Nothing hands grid items back on close here; Minecraft's removed returns them and clears the
     * result.
     */
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    public final boolean f_39811_;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, CONTAINER_ID);
        this.f_39811_ = active;
        this.owner = owner;
        m_38897_(new ResultSlot(inventory.f_35978_, craftSlots, resultSlots, 0, 154, 28));
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                m_38897_(new Slot(craftSlots, j + i * 2, 98 + j * 18, 18 + i * 18));
            }
        }
        for (int k = 0; k < 4; k++) {
            EquipmentSlot equipmentSlot = SLOT_IDS[k];
            // These slots lack Minecraft's binding-curse pickup block and equip sound.
            m_38897_(new Slot(inventory, 39 - k, 8, 8 + k * 18) {
                @Override
                public int m_6641_() {
                    return 1;
                }

                @Override
                public boolean m_5857_(ItemStack stack) {
                    return stack.m_41720_().canEquip(stack, equipmentSlot, owner);
                }
            });
        }
        for (int l = 0; l < 3; l++) {
            for (int j1 = 0; j1 < 9; j1++) {
                m_38897_(new Slot(inventory, j1 + (l + 1) * 9, 8 + j1 * 18, 84 + l * 18));
            }
        }
        for (int i1 = 0; i1 < 9; i1++) {
            m_38897_(new Slot(inventory, i1, 8 + i1 * 18, 142));
        }
        m_38897_(new Slot(inventory, 40, 77, 62));
    }

    /** slotsChanged: on the server, the grid's matching crafting recipe puts its result in the result slot. */
    @Override
    public void m_6199_(Container container) {
        Level level = owner.m_9236_();
        if (!level.f_46443_) {
            // The limited-crafting check on unlocked recipes is skipped here.
            resultSlots.m_6836_(0, level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level)
                    .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_));
        }
        super.m_6199_(container);
    }

    /** getCraftSlots */
    public CraftingContainer m_39730_() {
        return craftSlots;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Only ArmorItem gets a target slot, and no branch fills offhand slot 45; Minecraft sends
        // any equippable item, such as heads or elytra, to its armour slot and shields to the
        // offhand.
        EquipmentSlot target = stack.m_41720_() instanceof ArmorItem armor ? armor.m_266204_().m_266308_() : null;
        if (index == RESULT_SLOT) {
            if (!m_38903_(stack, 9, 45, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_40234_(stack, original);
        } else if (index >= 1 && index < 9) {
            if (!m_38903_(stack, 9, 45, false)) {
                return ItemStack.f_41583_;
            }
        } else if (target != null && !f_38839_.get(8 - target.m_20749_()).m_6657_()) {
            int i = 8 - target.m_20749_();
            if (!m_38903_(stack, i, i + 1, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= 9 && index < 36) {
            if (!m_38903_(stack, 36, 45, false)) {
                return ItemStack.f_41583_;
            }
        } else if (index >= 36 && index < 45) {
            if (!m_38903_(stack, 9, 36, false)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(stack, 9, 45, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_269060_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, stack);
        if (index == RESULT_SLOT) {
            player.m_36176_(stack, false);
        }
        return original;
    }
}
