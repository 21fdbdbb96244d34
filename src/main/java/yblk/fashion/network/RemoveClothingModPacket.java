/*
 * Server-side handler that takes the mod named by a string id off the stack at a player-inventory
 * index and hands the extracted stack to the menu through m_142503_. It bounds-checks the index
 * and requires the menu's m_142621_ stack to pass m_41619_. It then writes the changed stack back,
 * mirrors armor indices 36 to 39, broadcasts both f_36096_ and f_36095_, and plays a sound.
 */
package yblk.fashion.network;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import yblk.fashion.item.ClothingMods;

public record RemoveClothingModPacket(int inventorySlot, String modId) {
    public static void encode(RemoveClothingModPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.inventorySlot);
        buf.m_130070_(packet.modId);
    }

    public static RemoveClothingModPacket decode(FriendlyByteBuf buf) {
        // decode reads in the order encode wrote: first the int index, then the string id.
        return new RemoveClothingModPacket(buf.m_130242_(), buf.m_130277_());
    }

    public static void handle(RemoveClothingModPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            Inventory inv = player.m_150109_();
            if (packet.inventorySlot < 0 || packet.inventorySlot >= inv.m_6643_()) {
                return;
            }
            // Proceeds only when m_41619_ is true for the held stack, because the extracted stack
            // is later set into that same place with m_142503_.
            if (!player.f_36096_.m_142621_().m_41619_()) {
                return;
            }
            ItemStack clothing = inv.m_8020_(packet.inventorySlot);
            Optional<ItemStack> extracted = ClothingMods.remove(clothing, packet.modId);
            // An empty Optional from remove ends the handler before anything is written back or
            // given to the player.
            if (extracted.isEmpty()) {
                return;
            }
            // Writing back and syncing come before m_142503_. An inventory index of 39 therefore
            // also updates EquipmentSlot.HEAD before the extracted stack is handed over.
            inv.m_6836_(packet.inventorySlot, clothing);
            ArmorSlotSync.syncIfArmor(player, packet.inventorySlot, clothing);
            player.f_36096_.m_142503_(extracted.get());
            player.f_36096_.m_38946_();
            player.f_36095_.m_38946_();
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
        });
        context.setPacketHandled(true);
    }
}
