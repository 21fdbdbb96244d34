/*
 * Server-side handler that changes which slot a PortableBagItem stack has selected. It takes the
 * stack either from the menu's m_142621_ or from one of the menu's slots by index. Both ints are
 * written with m_130130_ and read back with m_130242_ in the same order. The selected value is
 * passed to setSelectedSlot with no range check here.
 */
package yblk.fashion.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import yblk.fashion.item.PortableBagItem;

/** Sets the selected slot of a bag on the cursor (negative index) or in a menu slot. */
public record CycleClutchPacket(int slotIndex, int selected) {
    public static void encode(CycleClutchPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.slotIndex);
        buf.m_130130_(packet.selected);
    }

    public static CycleClutchPacket decode(FriendlyByteBuf buf) {
        return new CycleClutchPacket(buf.m_130242_(), buf.m_130242_());
    }

    public static void handle(CycleClutchPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            ItemStack stack;
            // Any negative index, not only -1, selects the m_142621_ stack.
            if (packet.slotIndex < 0) {
                stack = player.f_36096_.m_142621_();
            } else {
                // Rejects indices at or past the slot count, such as 46 when f_38839_ holds 46
                // slots.
                if (packet.slotIndex >= player.f_36096_.f_38839_.size()) {
                    return;
                }
                Slot slot = player.f_36096_.m_38853_(packet.slotIndex);
                // A slot whose m_150651_ check fails for this player also ends the handler.
                if (!slot.m_150651_(player)) {
                    return;
                }
                stack = slot.m_7993_();
            }
            // The menu is broadcast only when setSelectedSlot returns true.
            if (PortableBagItem.setSelectedSlot(stack, packet.selected)) {
                player.f_36096_.m_38946_();
            }
        });
        context.setPacketHandled(true);
    }
}
