/*
 * Lets a client ask the server for the status of the block at a position. The server looks up the
 * channel bound there through NetworkUtil and reads the block's MODE property. It answers with a
 * ShowTransceiverStatusMessage carrying the mode's translation key and a display name for the
 * channel. Only the position travels in this message, so writing and reading each handle a single
 * BlockPos.
 */
package owca.wirelessredstonemod.network.messages;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkEvent;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.NetworkUtil;
import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;

public class RequestTransceiverStatusMessage {

    private final BlockPos blockPos;

    public RequestTransceiverStatusMessage(BlockPos blockPos) {
        this.blockPos = blockPos;
    }

    public static RequestTransceiverStatusMessage readMessageData(PacketBuffer buf) {
        return new RequestTransceiverStatusMessage(buf.func_179259_c());
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_179255_a(blockPos);
    }

    public static void handlePacket(RequestTransceiverStatusMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayerEntity player = context.get().getSender();
            if (player != null) {
                ServerWorld world = player.func_71121_q();
                // May be null when no channel is found at the position; the name logic below
                // handles that.
                Channel channel = NetworkUtil.getChannelByBlockPos(world, message.blockPos);
                // If the block there lacks the MODE property, no reply is sent at all.
                if (world.func_180495_p(message.blockPos).func_196959_b(TransceiverBlock.MODE)) {
                    String modeTranslationKey = world.func_180495_p(message.blockPos).func_177229_b(TransceiverBlock.MODE).translationKey;
                    // A missing channel, or one without a name, shows as n/a.
                    String channelName = channel == null || channel.getName() == null ? "n/a" : channel.getName();
                    // The owner is appended only for channels owned by someone else. For example,
                    // channel Gate owned by ownerA, viewed by another player, reads "Gate
                    // (ownerA)", while the requester's own channels show the bare name.
                    if (channel != null && channel.getOwner() != null && !channel.getOwner().equals(player.func_146103_bH().getName()))
                        channelName += " (" + channel.getOwner() + ")";
                    MessageUtil.sendMessage(player, new ShowTransceiverStatusMessage(modeTranslationKey, channelName));
                }
            }
        });
        context.get().setPacketHandled(true);
    }
}
