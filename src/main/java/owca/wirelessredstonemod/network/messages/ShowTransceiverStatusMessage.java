/*
 * Delivers a transceiver's status from the server to a client and shows it to the local player. It
 * holds two strings, the mode's translation key and the channel display name, written and read in
 * that order. On the client, the key is translated with I18n and filled, together with the channel
 * name, into the mode.channel.x TranslationTextComponent.
 */
package owca.wirelessredstonemod.network.messages;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.resources.I18n;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkEvent;

public class ShowTransceiverStatusMessage {

    private final String modeKey;
    private final String channelName;

    public ShowTransceiverStatusMessage(String modeKey, String channelName) {
        this.modeKey = modeKey;
        this.channelName = channelName;
    }

    public static ShowTransceiverStatusMessage readMessageData(PacketBuffer buf) {
        // The two reads must stay in the same order as the two writes, or the mode key and channel
        // name swap.
        return new ShowTransceiverStatusMessage(buf.func_150789_c(32767), buf.func_150789_c(32767));
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_180714_a(modeKey);
        buf.func_180714_a(channelName);
    }

    public static void handlePacket(ShowTransceiverStatusMessage message, Supplier<NetworkEvent.Context> context) {
        // The text is built inside the queued work, on the main thread, where the client player
        // field is read.
        context.get().enqueueWork(() -> showMessage(message));
        context.get().setPacketHandled(true);
    }

    @OnlyIn(Dist.CLIENT)
    private static void showMessage(ShowTransceiverStatusMessage message) {
        ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        // A null client player means the status is dropped without any output.
        if (player != null)
            player.func_145747_a(new TranslationTextComponent("mode.channel.x", I18n.func_135052_a(message.modeKey), message.channelName));
    }
}
