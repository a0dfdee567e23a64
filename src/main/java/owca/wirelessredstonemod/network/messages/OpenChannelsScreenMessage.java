/*
 * Sends a list of channels from the server to a client and opens the channel management screen
 * with it. The list travels as one JSON string and is rebuilt with a TypeToken, so Gson yields
 * Channel objects rather than untyped maps. Handling runs on the main thread and opens the screen
 * only when the connection's handler is a client play handler.
 */
package owca.wirelessredstonemod.network.messages;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.gui.screen.ChannelManagementScreen;

public class OpenChannelsScreenMessage {

    private static final Gson GSON = new Gson();

    private final List<Channel> availableChannels;

    public OpenChannelsScreenMessage(List<Channel> availableChannels) {
        this.availableChannels = availableChannels;
    }

    public static OpenChannelsScreenMessage readMessageData(PacketBuffer buf) {
        // The anonymous TypeToken subclass keeps the generic element type, which a plain
        // List.class would lose to erasure.
        return new OpenChannelsScreenMessage(GSON.fromJson(buf.func_150789_c(32767), new TypeToken<List<Channel>>() {
        }.getType()));
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_180714_a(GSON.toJson(availableChannels));
    }

    public static void handlePacket(OpenChannelsScreenMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            INetHandler iNetHandler = context.get().getNetworkManager().func_150729_e();
            // Keeps the client-only screen code from running on a connection whose handler is not
            // a client play handler.
            if (iNetHandler instanceof ClientPlayNetHandler) {
                displayGuiScreen(message);
            }
        });
        context.get().setPacketHandled(true);
    }

    /**
     * Client-only, so the screen class is referenced only from this method, which the handler
     * reaches only on a client play connection.
     */
    @OnlyIn(Dist.CLIENT)
    private static void displayGuiScreen(OpenChannelsScreenMessage message) {
        Minecraft.func_71410_x().func_147108_a(new ChannelManagementScreen(message.availableChannels));
    }
}
