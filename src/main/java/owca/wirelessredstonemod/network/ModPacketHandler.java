/*
 * Lazily builds one shared SimpleChannel for the mod and registers six message types on it. Each
 * type is registered with its write, read and handle method references. Callers get the channel
 * through getInstance: the first call creates and registers everything, and later calls return
 * that same instance. Both ends must agree on PROTOCOL_VERSION, because the two acceptance
 * predicates accept only a version string equal to it.
 */
package owca.wirelessredstonemod.network;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import owca.wirelessredstonemod.network.messages.ManageChannelMessage;
import owca.wirelessredstonemod.network.messages.OpenChannelsScreenMessage;
import owca.wirelessredstonemod.network.messages.OpenTransceiverSetupScreenMessage;
import owca.wirelessredstonemod.network.messages.RequestTransceiverStatusMessage;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;
import owca.wirelessredstonemod.network.messages.ShowTransceiverStatusMessage;

public class ModPacketHandler {

    /**
     * Sent to the other side and compared for equality in both predicates, so changing it makes
     * this build reject peers that still report the old value.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Null until the first getInstance call, and never reassigned after that.
     */
    private static SimpleChannel INSTANCE;

    public static SimpleChannel getInstance() {
        // Pre-decremented before each registration, so the ids run from -1 for the first message
        // down to -6 for the last. The ids follow registration order, so both sides must register
        // the same classes in the same order.
        int messageIndex = 0;
        if (INSTANCE == null) {
            INSTANCE = NetworkRegistry.newSimpleChannel(
                    new ResourceLocation("wirelessredstonemod", "main"),
                    () -> PROTOCOL_VERSION,
                    (version) -> PROTOCOL_VERSION.equals(version),
                    (version) -> PROTOCOL_VERSION.equals(version)
            );

            INSTANCE.registerMessage(--messageIndex, OpenTransceiverSetupScreenMessage.class, OpenTransceiverSetupScreenMessage::writeMessageData,
                    OpenTransceiverSetupScreenMessage::readMessageData, OpenTransceiverSetupScreenMessage::handlePacket);
            INSTANCE.registerMessage(--messageIndex, SetupTransceiverMessage.class, SetupTransceiverMessage::writeMessageData,
                    SetupTransceiverMessage::readMessageData, SetupTransceiverMessage::handlePacket);
            INSTANCE.registerMessage(--messageIndex, ManageChannelMessage.class, ManageChannelMessage::writeMessageData,
                    ManageChannelMessage::readMessageData, ManageChannelMessage::handlePacket);
            INSTANCE.registerMessage(--messageIndex, RequestTransceiverStatusMessage.class, RequestTransceiverStatusMessage::writeMessageData,
                    RequestTransceiverStatusMessage::readMessageData, RequestTransceiverStatusMessage::handlePacket);
            INSTANCE.registerMessage(--messageIndex, ShowTransceiverStatusMessage.class, ShowTransceiverStatusMessage::writeMessageData,
                    ShowTransceiverStatusMessage::readMessageData, ShowTransceiverStatusMessage::handlePacket);
            INSTANCE.registerMessage(--messageIndex, OpenChannelsScreenMessage.class, OpenChannelsScreenMessage::writeMessageData,
                    OpenChannelsScreenMessage::readMessageData, OpenChannelsScreenMessage::handlePacket);
        }
        return INSTANCE;
    }
}
