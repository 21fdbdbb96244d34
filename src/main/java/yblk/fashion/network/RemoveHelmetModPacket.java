/*
 * Server-side handler that removes the mod named by modId from the stack in EquipmentSlot.HEAD;
 * the client sends no index. The changed helmet is set back through m_8061_. The extracted stack
 * goes to the menu's m_142621_ place when that stack passes m_41619_, and otherwise to the player
 * inventory through m_150079_.
 */
package yblk.fashion.network;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import yblk.fashion.item.ClothingMods;

public record RemoveHelmetModPacket(String modId) {
    public static void encode(RemoveHelmetModPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.modId);
    }

    public static RemoveHelmetModPacket decode(FriendlyByteBuf buf) {
        return new RemoveHelmetModPacket(buf.m_130277_());
    }

    public static void handle(RemoveHelmetModPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
            // When remove returns an empty Optional, the helmet is not set back and no sound
            // plays.
            Optional<ItemStack> extracted = ClothingMods.remove(helmet, packet.modId);
            if (extracted.isEmpty()) {
                return;
            }
            player.m_8061_(EquipmentSlot.HEAD, helmet.m_41777_());
            ItemStack out = extracted.get();
            // Unlike RemoveClothingModPacket, a held stack for which m_41619_ is false does not
            // stop removal. It only sends the output to m_150079_ instead.
            if (player.f_36096_.m_142621_().m_41619_()) {
                player.f_36096_.m_142503_(out);
            } else {
                player.m_150109_().m_150079_(out);
            }
            // Only f_36096_ is broadcast here, not f_36095_ as in the inventory-index handlers.
            player.f_36096_.m_38946_();
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
        });
        context.setPacketHandled(true);
    }
}
