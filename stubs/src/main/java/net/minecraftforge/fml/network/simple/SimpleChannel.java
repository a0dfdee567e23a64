// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.fml.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.PacketDistributor;

/** Each send encodes the message, decodes a new one from the bytes and hands it to the handler. */
public class SimpleChannel {
    private final Map<Class<?>, Registration<?>> registrations = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        // Ignores the index, which Forge uses as the message's discriminator; here messages are
        // keyed by class.
        registrations.put(messageType, new Registration<>(encoder, decoder, messageConsumer));
    }

    /** From the client to its connected player on the server. */
    public <M> void sendToServer(M message) {
        ServerPlayerEntity sender = Minecraft.func_71410_x().field_71439_g.field_71174_a.serverPlayer;
        // Runs the handler at once on this thread, instead of sending bytes over the network as
        // Forge does.
        deliver(message, new NetworkEvent.Context(sender, new NetworkManager(new ServerPlayNetHandler(sender))));
    }

    /** To the player's client: here only the client connected as that player receives it. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ClientPlayerEntity client = Minecraft.func_71410_x().field_71439_g;
        if (client != null && client.field_71174_a.serverPlayer == target.target) {
            deliver(message, new NetworkEvent.Context(null, new NetworkManager(client.field_71174_a)));
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkEvent.Context context) {
        Registration<M> registration = (Registration<M>) registrations.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass());
        }
        PacketBuffer buffer = new PacketBuffer();
        registration.encoder.accept(message, buffer);
        registration.handler.accept(registration.decoder.apply(buffer), () -> context);
    }

    private static class Registration<M> {
        final BiConsumer<M, PacketBuffer> encoder;
        final Function<PacketBuffer, M> decoder;
        final BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        Registration(BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
        }
    }
}
