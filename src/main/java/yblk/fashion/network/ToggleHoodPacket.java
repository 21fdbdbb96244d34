/*
 * Server-side handler for an empty message that toggles the hood on a worn ClothingItem whose type
 * reports hasHood. A Curios outerwear stack found by CuriosClothing.findOuterwear is tried first.
 * The EquipmentSlot.CHEST stack is used only when there is no such stack, or when it fails the
 * ClothingItem and hasHood test. At most one stack is toggled per message.
 */
package yblk.fashion.network;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.compat.CuriosClothing;
import yblk.fashion.item.ClothingItem;

public record ToggleHoodPacket() {
    /**
     * There is no payload: encode writes nothing, and decode builds a new instance without
     * reading.
     */
    public static void encode(ToggleHoodPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleHoodPacket decode(FriendlyByteBuf buf) {
        return new ToggleHoodPacket();
    }

    public static void handle(ToggleHoodPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            Optional<SlotResult> curios = CuriosClothing.findOuterwear(player);
            if (curios.isPresent()) {
                ItemStack stack = curios.get().stack();
                if (stack.m_41720_() instanceof ClothingItem clothing && clothing.getClothingType().hasHood()) {
                    ClothingItem.toggleHood(stack);
                    player.f_36095_.m_38946_();
                    // Returning here keeps a hooded chest item from also being toggled by the same
                    // message.
                    return;
                }
            }

            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            if (chest.m_41720_() instanceof ClothingItem clothing && clothing.getClothingType().hasHood()) {
                ClothingItem.toggleHood(chest);
                // The chest stack is set back through m_8061_ after toggling, which the Curios
                // branch does not do.
                player.m_8061_(EquipmentSlot.CHEST, chest);
                player.f_36095_.m_38946_();
            }
        });
        context.setPacketHandled(true);
    }
}
