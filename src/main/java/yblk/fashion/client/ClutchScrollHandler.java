package yblk.fashion.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import yblk.fashion.compat.FeaturesCompat;
import yblk.fashion.item.PortableBagItem;
import yblk.fashion.network.CycleClutchPacket;
import yblk.fashion.network.FashionNetwork;

/**
 * Scrolling over a portable bag in a container screen cycles its selected slot.
 * Two cases:
 *  • The bag is the item on the mouse cursor   — the carried slot, index −1.
 *  • The mouse hovers over a bag in the menu   — that slot's index.
 *
 * The new selection is sent to the server via a packet.
 */
@Mod.EventBusSubscriber(modid = "fashion", value = Dist.CLIENT)
public final class ClutchScrollHandler {

    private ClutchScrollHandler() {}

    /** Cancels the scroll event when a bag's selection was cycled. */
    @SubscribeEvent
    public static void onMouseScroll(ScreenEvent.MouseScrolled.Pre event) {
        // When isFeaturesPresent() is true, this handler does nothing and the scroll passes on
        // uncancelled.
        if (FeaturesCompat.isFeaturesPresent()) return;
        if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        double delta = event.getScrollDelta();
        // A zero delta carries no direction, so it is ignored rather than treated as next.
        if (delta == 0) return;
        // Positive scrollDelta → direction = -1 (prev), otherwise +1 (next).
        int direction = delta > 0 ? -1 : 1;

        // Carried item (cursor) — check first
        ItemStack carried = screen.m_6262_().m_142621_();
        // A bag on the cursor ends the handler even if cycling fails, so a hovered bag is never
        // tried while one is carried.
        if (PortableBagItem.isBag(carried)) {
            if (tryCycle(carried, -1, direction)) event.setCanceled(true);
            return;
        }

        // Hover → inventory slot
        Slot hovered = screen.getSlotUnderMouse();
        if (hovered != null && PortableBagItem.isBag(hovered.m_7993_())) {
            if (tryCycle(hovered.m_7993_(), hovered.f_40219_, direction)) event.setCanceled(true);
        }
    }

    private static boolean tryCycle(ItemStack bag, int menuSlotIndex, int direction) {
        // The stack changes locally first. The packet and the cancel happen only when
        // cycleSelected reports a change; otherwise the event goes on uncancelled. The packet
        // carries the resulting selected index, not the direction.
        if (!PortableBagItem.cycleSelected(bag, direction)) return false;
        FashionNetwork.CHANNEL.sendToServer(
                new CycleClutchPacket(menuSlotIndex, PortableBagItem.getSelectedSlotIndex(bag)));
        return true;
    }
}
