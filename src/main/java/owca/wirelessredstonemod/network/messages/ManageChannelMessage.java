/*
 * Carries a channel change from a client to the server, as the channel serialized to JSON plus the
 * kind of operation. On arrival, the server thread stamps an ADD with the sender's name as owner
 * and stores it through NetworkUtil. It then replies with an OpenChannelsScreenMessage listing the
 * channels the sender is permitted to see. RENAME and DELETE pass the channel to NetworkUtil's
 * rename and delete methods.
 */
package owca.wirelessredstonemod.network.messages;

import com.google.gson.Gson;

import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkEvent;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.NetworkSavedData;
import owca.wirelessredstonemod.NetworkUtil;

public class ManageChannelMessage {

    private static final Gson GSON = new Gson();

    private final ChannelOperationType operationType;
    private final Channel channel;

    public ManageChannelMessage(Channel channel, ChannelOperationType operationType) {
        this.channel = channel;
        this.operationType = operationType;
    }

    public static ManageChannelMessage readMessageData(PacketBuffer buf) {
        // Reads the JSON channel before the enum, matching the order writeMessageData writes them;
        // swapping either side would misread every packet.
        return new ManageChannelMessage(GSON.fromJson(buf.func_150789_c(32767), Channel.class), buf.func_179257_a(ChannelOperationType.class));
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_180714_a(GSON.toJson(channel));
        buf.func_179249_a(operationType);
    }

    public static void handlePacket(ManageChannelMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayerEntity player = context.get().getSender();
            // Only a packet sent by a server-side player has a sender; otherwise the queued work
            // does nothing.
            if (player != null) {
                ServerWorld world = player.func_71121_q();
                switch (message.operationType) {
                    case ADD:
                        // The owner is taken from the sender, not from the client's JSON, so any
                        // owner in the payload is overwritten.
                        message.channel.setOwner(player.func_146103_bH().getName());
                        NetworkUtil.addChannel(world, message.channel);
                        // The reply is built after addChannel, so the permitted list already
                        // includes the new channel.
                        MessageUtil.sendMessage(player, new OpenChannelsScreenMessage(NetworkSavedData.get(world).getPermittedChannels(player)));
                        // no break: ADD continues into RENAME
                    case RENAME:
                        NetworkUtil.renameChannel(world, message.channel);
                        break;
                    case DELETE:
                        NetworkUtil.deleteChannel(world, message.channel);
                        break;
                }
            }
        });
        // Marked handled at once, while the queued work runs later on the main thread.
        context.get().setPacketHandled(true);
    }

    public enum ChannelOperationType {
        ADD, DELETE, RENAME
    }
}
