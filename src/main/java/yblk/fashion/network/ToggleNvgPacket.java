/*
 * Server-side handler for an empty message that switches the first NvgItem in the player's Curios
 * inventory on or off and adds or removes the matching effect. Only Curios slots are searched,
 * through findFirstCurio with NvgItem::isNvg. Armor and inventory stacks are never looked at. A
 * switch-on is refused when NvgItem.remaining reports too little.
 */
package yblk.fashion.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import yblk.fashion.item.NvgItem;

/** Flips the active state of whichever NVG is equipped. No-op if absent. */
public record ToggleNvgPacket() {
    public static void encode(ToggleNvgPacket packet, FriendlyByteBuf buf) {
    }

    public static ToggleNvgPacket decode(FriendlyByteBuf buf) {
        return new ToggleNvgPacket();
    }

    public static void handle(ToggleNvgPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }

            // resolve turns the Curios capability into an Optional. With no Curios inventory or no
            // match, the fallback ItemStack.f_41583_ is used, and the m_41619_ check then rejects
            // it.
            ItemStack worn = CuriosApi.getCuriosInventory(player)
                    .resolve()
                    .flatMap(inv -> inv.findFirstCurio(NvgItem::isNvg))
                    .map(SlotResult::stack)
                    .orElse(ItemStack.f_41583_);

            if (worn.m_41619_()) {
                return;
            }

            boolean wantOn = !NvgItem.isActive(worn);
            // Only switching on checks remaining, so an active device can always be turned off.
            // For example, remaining 1 blocks turning on, while 2 allows it.
            if (wantOn && NvgItem.remaining(worn) <= 1) {
                // Refuse to switch on when at most 1 remains.
                return;
            }

            // Effects change and f_36095_ is broadcast only when setActive returns true. Turning
            // on calls applyNightVision, and turning off calls m_21195_ with MobEffects.f_19611_.
            if (NvgItem.setActive(worn, wantOn)) {
                if (wantOn) {
                    NvgItem.applyNightVision(player);
                } else {
                    player.m_21195_(MobEffects.f_19611_);
                }
                player.f_36095_.m_38946_();
            }
        });
        context.setPacketHandled(true);
    }
}
