/*
 * Creates the mod's one SimpleChannel, fashion:main, and registers seven client-to-server messages
 * on it. Each peer is accepted only when its protocol string equals "1". A change to any message's
 * wire format made without changing PROTOCOL would therefore still pass the version check. Message
 * ids are not written by hand; they come from the order of the registerMessage calls, counting up
 * from the static id field.
 */
package yblk.fashion.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class FashionNetwork {
    private static final String PROTOCOL = "1";
    /**
     * The supplier sends PROTOCOL, and both acceptance predicates use PROTOCOL::equals. So "2" on
     * one side against "1" on the other is rejected in either direction.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("fashion", "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * id starts at 0 and is never reset, so register is meant to run once; a second call would
     * register the same classes again from id 7.
     */
    private static int id;

    private FashionNetwork() {
    }

    public static void register() {
        // Ids follow call order: ToggleHoodPacket 0, ApplyClothingModPacket 1,
        // RemoveClothingModPacket 2, ApplyHelmetModPacket 3, RemoveHelmetModPacket 4,
        // CycleClutchPacket 5, ToggleNvgPacket 6. Both sides must register in this order, and
        // inserting a call shifts every later id.
        CHANNEL.registerMessage(
                id++,
                ToggleHoodPacket.class,
                ToggleHoodPacket::encode,
                ToggleHoodPacket::decode,
                ToggleHoodPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        CHANNEL.registerMessage(
                id++,
                ApplyClothingModPacket.class,
                ApplyClothingModPacket::encode,
                ApplyClothingModPacket::decode,
                ApplyClothingModPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        CHANNEL.registerMessage(
                id++,
                RemoveClothingModPacket.class,
                RemoveClothingModPacket::encode,
                RemoveClothingModPacket::decode,
                RemoveClothingModPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        CHANNEL.registerMessage(
                id++,
                ApplyHelmetModPacket.class,
                ApplyHelmetModPacket::encode,
                ApplyHelmetModPacket::decode,
                ApplyHelmetModPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        CHANNEL.registerMessage(
                id++,
                RemoveHelmetModPacket.class,
                RemoveHelmetModPacket::encode,
                RemoveHelmetModPacket::decode,
                RemoveHelmetModPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        CHANNEL.registerMessage(
                id++,
                CycleClutchPacket.class,
                CycleClutchPacket::encode,
                CycleClutchPacket::decode,
                CycleClutchPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
        // Every message here is limited to PLAY_TO_SERVER, so each handler is registered for the
        // server side only.
        CHANNEL.registerMessage(
                id++,
                ToggleNvgPacket.class,
                ToggleNvgPacket::encode,
                ToggleNvgPacket::decode,
                ToggleNvgPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );
    }
}
