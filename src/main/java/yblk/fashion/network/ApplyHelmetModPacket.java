/*
 * Server handler for installing the cursor's mod into the worn head piece. The packet carries no
 * data. On the server thread the handler checks and applies the mod, writes the head piece back,
 * takes one mod from the cursor and syncs the menu.
 */
package yblk.fashion.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import yblk.fashion.item.ClothingMods;

/**
 * Applies the carried item to whatever is in the HEAD equipment slot, so no inventory index is sent.
 */
public record ApplyHelmetModPacket() {
    public static void encode(ApplyHelmetModPacket packet, FriendlyByteBuf buf) {
    }

    public static ApplyHelmetModPacket decode(FriendlyByteBuf buf) {
        return new ApplyHelmetModPacket();
    }

    public static void handle(ApplyHelmetModPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Runs on the server thread, because the network thread must not touch the player or the
        // world.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            ItemStack carried = player.f_36096_.m_142621_();
            ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
            // canAccept runs first, so apply is only reached for an accepted pair; either one
            // returning false ends the request before the cursor is shrunk.
            if (!ClothingMods.canAccept(helmet, carried) || !ClothingMods.apply(helmet, carried)) {
                return;
            }
            player.m_8061_(EquipmentSlot.HEAD, helmet.m_41777_());
            carried.m_41774_(1);
            if (carried.m_41619_()) {
                player.f_36096_.m_142503_(ItemStack.f_41583_);
            }
            // Pushes the changed head slot and cursor to the client.
            player.f_36096_.m_38946_();
            // With null as the excluded player, the sound also reaches the player who installed
            // the mod.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
        });
        context.setPacketHandled(true);
    }
}
