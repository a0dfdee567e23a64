/*
 * Tells a client to open a screen for the transceiver at a block position. It sends the position,
 * the selectable channels as JSON, and a mode. On the client main thread, IDLE opens the setup
 * screen and any other mode opens the channel selection screen for that mode. The read order in
 * readMessageData (position, channel JSON, mode) matches writeMessageData and must stay matched.
 */
package owca.wirelessredstonemod.network.messages;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.network.INetHandler;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.gui.screen.ChannelSelectionScreen;
import owca.wirelessredstonemod.gui.screen.TransceiverSetupScreen;

public class OpenTransceiverSetupScreenMessage {

    private static final Gson GSON = new Gson();

    private final BlockPos blockPos;
    private final List<Channel> availableChannels;
    /**
     * Must not be null: it is written to the buffer and compared against IDLE to choose the
     * screen.
     */
    private final TransceiverMode mode;

    public OpenTransceiverSetupScreenMessage(BlockPos blockPos, List<Channel> availableChannels, @Nonnull TransceiverMode mode) {
        this.blockPos = blockPos;
        this.availableChannels = availableChannels;
        this.mode = mode;
    }

    public static OpenTransceiverSetupScreenMessage readMessageData(PacketBuffer buf) {
        return new OpenTransceiverSetupScreenMessage(
                buf.func_179259_c(),
                GSON.fromJson(buf.func_150789_c(32767), new TypeToken<List<Channel>>() {
                }.getType()),
                buf.func_179257_a(TransceiverMode.class));
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_179255_a(blockPos);
        buf.func_180714_a(GSON.toJson(availableChannels));
        buf.func_179249_a(mode);
    }

    public static void handlePacket(OpenTransceiverSetupScreenMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            INetHandler iNetHandler = context.get().getNetworkManager().func_150729_e();
            // Screen code runs only when the connection's handler is a client play handler.
            if (iNetHandler instanceof ClientPlayNetHandler) {
                displayGuiScreen(message);
            }
        });
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void displayGuiScreen(OpenTransceiverSetupScreenMessage message) {
        // The setup screen gets no mode, while every other mode is passed on to the selection
        // screen.
        if (message.mode == TransceiverMode.IDLE) {
            Minecraft.func_71410_x().func_147108_a(new TransceiverSetupScreen(message.blockPos, message.availableChannels));
        } else {
            Minecraft.func_71410_x().func_147108_a(new ChannelSelectionScreen(message.blockPos, message.availableChannels, message.mode));
        }
    }
}
