// Stand-in for Forge's SimpleChannel: indexed messages; sendToServer encodes, decodes and handles in-process.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import standin.Host;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Integer, MessageHandler<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, MessageHandler<?>> byType = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public synchronized <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
            Optional<NetworkDirection> networkDirection) {
        if (index < 0 || index > 255) {
            throw new IllegalArgumentException("Message index out of range: " + index);
        }
        if (byIndex.containsKey(index)) {
            throw new IllegalArgumentException("Channel " + name + ": message index " + index + " already in use");
        }
        if (byType.containsKey(messageType)) {
            throw new IllegalArgumentException("Channel " + name + ": message type " + messageType.getName() + " already registered");
        }
        MessageHandler<MSG> handler = new MessageHandler<>(index, encoder, decoder, messageConsumer, networkDirection);
        byIndex.put(index, handler);
        byType.put(messageType, handler);
    }

    /** Client to server: the message is written to a buffer, read back and handled as the server player. */
    @SuppressWarnings("unchecked")
    public <MSG> void sendToServer(MSG message) {
        NetworkDirection direction = NetworkDirection.PLAY_TO_SERVER;
        MessageHandler<MSG> handler;
        synchronized (this) {
            handler = (MessageHandler<MSG>) byType.get(message.getClass());
        }
        if (handler == null) {
            throw new IllegalArgumentException("Channel " + name + ": unregistered message type " + message.getClass().getName());
        }
        if (handler.direction.isPresent() && handler.direction.get() != direction) {
            throw new IllegalStateException("Channel " + name + ": " + message.getClass().getSimpleName()
                    + " may only be sent " + handler.direction.get() + ", not " + direction);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(handler.index);
        handler.encoder.accept(message, buf);

        int index = buf.m_130242_();
        MessageHandler<Object> receiver;
        synchronized (this) {
            receiver = (MessageHandler<Object>) byIndex.get(index);
        }
        Object decoded = receiver.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(Host.serverPlayer);
        // Forge sends the packet over the connection and runs the consumer on the receiving side's
        // network thread. This stub instead encodes, decodes and calls the consumer at once on the
        // sender's own thread, and the context always names Host.serverPlayer as the sender.
        receiver.consumer.accept(decoded, () -> context);
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Stand-in accessor: the registered message classes in registration order. */
    public synchronized List<Class<?>> messageTypes() {
        return List.copyOf(byType.keySet());
    }

    private static final class MessageHandler<MSG> {
        final int index;
        final BiConsumer<MSG, FriendlyByteBuf> encoder;
        final Function<FriendlyByteBuf, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;
        final Optional<NetworkDirection> direction;

        MessageHandler(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
            this.index = index;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }
    }
}
