/*
 * Server-side handler for a client message naming one player-inventory index. It checks that
 * ClothingMods accepts the carried stack (the menu's m_142621_ stack) against the stack at that
 * index, applies it, and writes the result back. When the index is 36 to 39 it also pushes the
 * result to the matching armor EquipmentSlot. Finally it calls m_41774_(1) on the carried stack
 * and plays a sound. encode and decode must write and read the single int in the same order.
 */
package yblk.fashion.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import yblk.fashion.item.ClothingMods;

public record ApplyClothingModPacket(int inventorySlot) {
    public static void encode(ApplyClothingModPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.inventorySlot);
    }

    public static ApplyClothingModPacket decode(FriendlyByteBuf buf) {
        return new ApplyClothingModPacket(buf.m_130242_());
    }

    public static void handle(ApplyClothingModPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork runs this lambda later on the main server thread, while setPacketHandled
        // below runs at once on the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            Inventory inv = player.m_150109_();
            // The index comes from the client, so any value outside 0 to m_6643_() minus one ends
            // the handler before the inventory is read.
            if (packet.inventorySlot < 0 || packet.inventorySlot >= inv.m_6643_()) {
                return;
            }
            ItemStack carried = player.f_36096_.m_142621_();
            ItemStack clothing = inv.m_8020_(packet.inventorySlot);
            // Both canAccept and apply must return true. A false from either ends the handler
            // before any stack is written back or m_41774_ is called on carried.
            if (!ClothingMods.canAccept(clothing, carried)) {
                return;
            }
            if (!ClothingMods.apply(clothing, carried)) {
                return;
            }
            // The modified stack is written back and synced before carried is reduced. For
            // example, index 38 is also pushed to EquipmentSlot.CHEST, while index 10 only updates
            // the inventory.
            inv.m_6836_(packet.inventorySlot, clothing);
            ArmorSlotSync.syncIfArmor(player, packet.inventorySlot, clothing);
            carried.m_41774_(1);
            // When m_41619_ reports true after the reduction, the menu's carried stack is replaced
            // with ItemStack.f_41583_.
            if (carried.m_41619_()) {
                player.f_36096_.m_142503_(ItemStack.f_41583_);
            }
            player.f_36096_.m_38946_();
            player.f_36095_.m_38946_();
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
        });
        context.setPacketHandled(true);
    }

    public static boolean isPlayerInventorySlot(Player player, Slot slot) {
        return slot != null && slot.f_40218_ == player.m_150109_();
    }
}
