/*
 * An item that joins the Curios API and equips only into the slot whose identifier equals the name
 * given at construction. Equipping by use is allowed, and equipping plays one fixed sound at
 * volume and pitch 1.0.
 */
package yblk.fashion.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurio;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/** Accessory that equips into a single typed Curios slot. */
public class CuriosAccessoryItem extends Item implements ICurioItem {
    private final String curiosSlot;

    public CuriosAccessoryItem(Properties properties, String curiosSlot) {
        super(properties);
        this.curiosSlot = curiosSlot;
    }

    public String getCuriosSlot() {
        return curiosSlot;
    }

    @Override
    public boolean canEquip(SlotContext slotContext, ItemStack stack) {
        // This is an exact, case-sensitive string match against the slot identifier.
        return curiosSlot.equals(slotContext.identifier());
    }

    @Override
    public boolean canEquipFromUse(SlotContext slotContext, ItemStack stack) {
        return true;
    }

    @Override
    public ICurio.SoundInfo getEquipSound(SlotContext slotContext, ItemStack stack) {
        return new ICurio.SoundInfo(SoundEvents.f_11678_, 1.0F, 1.0F);
    }
}
