// Plain stand-in for Forge 47 (see README): a network channel; a message is encoded, decoded and handled on the other side in this process.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    public record MessageType<M>(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    /** target is null for sendToServer; delivered: the other side ran the handler; handled: the handler called setPacketHandled(true). */
    public record Sent(@Nullable PacketDistributor.PacketTarget target, Object message, boolean delivered, boolean handled) {}

    private final ResourceLocation name;
    private final List<MessageType<?>> messageTypes = new ArrayList<>();
    public final List<Sent> sent = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    /** The registered message types in registration order. */
    public List<MessageType<?>> getMessageTypes() {
        return List.copyOf(messageTypes);
    }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) {
        return new MessageBuilder<>(type, id);
    }

    /** Server to client: handled on the client when there is one (physical client) and the target reaches its player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer client = NetworkRegistry.localPlayer.get();
        deliver(target, message, FMLEnvironment.dist == Dist.CLIENT && client != null && target.reaches(client), null);
    }

    /** Client to server: handled on the server with the client's player as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = NetworkRegistry.localPlayer.get();
        deliver(null, message, sender != null, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(@Nullable PacketDistributor.PacketTarget target, M message, boolean delivered, @Nullable ServerPlayer sender) {
        MessageType<M> type = (MessageType<M>) messageTypes.stream().filter(t -> t.type() == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        type.encoder().accept(message, buf);
        M received = type.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        if (delivered) {
            type.handler().accept(received, () -> context);
        }
        sent.add(new Sent(target, message, delivered, context.getPacketHandled()));
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        private MessageBuilder(Class<M> type, int id) {
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            // The handler is stored as given, whereas Forge wraps it to queue on the main thread
            // and mark the packet handled. Here "handled" stays false unless the handler sets it.
            this.handler = handler;
            return this;
        }

        public void add() {
            messageTypes.add(new MessageType<>(id, type, encoder, decoder, handler));
        }
    }
}
