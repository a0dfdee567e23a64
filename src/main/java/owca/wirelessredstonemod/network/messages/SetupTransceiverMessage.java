/*
 * Applies a client's transceiver configuration on the server: a position, a mode and a channel
 * sent as JSON. The work happens only when the sender exists and the position passes two world
 * checks and a range check against the player. IDLE removes the transceiver block at the position.
 * Any other mode stamps the sender as channel owner and registers the position with that mode and
 * channel through NetworkUtil.
 */
package owca.wirelessredstonemod.network.messages;

import com.google.gson.Gson;

import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkEvent;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.NetworkUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.init.BlockInit;

public class SetupTransceiverMessage {

    private static final Gson GSON = new Gson();

    private final BlockPos blockPos;
    private final TransceiverMode mode;
    private final Channel channel;

    public SetupTransceiverMessage(BlockPos blockPos, TransceiverMode mode, Channel channel) {
        this.blockPos = blockPos;
        this.mode = mode;
        this.channel = channel;
    }

    /**
     * Fields are read in the order writeMessageData writes them: position, mode, then channel
     * JSON.
     */
    public static SetupTransceiverMessage readMessageData(PacketBuffer buf) {
        return new SetupTransceiverMessage(
                buf.func_179259_c(),
                buf.func_179257_a(TransceiverMode.class),
                GSON.fromJson(buf.func_150789_c(32767), Channel.class)
        );
    }

    public void writeMessageData(PacketBuffer buf) {
        buf.func_179255_a(blockPos);
        buf.func_179249_a(mode);
        buf.func_180714_a(GSON.toJson(channel));
    }

    public static void handlePacket(SetupTransceiverMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayerEntity player = context.get().getSender();
            if (player != null) {
                ServerWorld world = player.func_71121_q();
                BlockPos pos = message.blockPos;
                // Checks the client-supplied position on the server. The third check compares a
                // value computed from the block centre (each coordinate plus 0.5) with 64.0. If
                // any check fails, the request is dropped without a reply.
                if (world.func_175667_e(pos) && world.func_175660_a(player, pos)
                        && player.func_70092_e(pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D) <= 64.0D) {
                    if (message.mode == TransceiverMode.IDLE) {
                        destroyTransceiver(world, pos, player);
                    } else {
                        // The owner comes from the sender, overriding whatever the client put in
                        // the JSON.
                        message.channel.setOwner(player.func_146103_bH().getName());
                        NetworkUtil.registerTransceiver(world, pos, message.mode, message.channel);
                    }
                }
            }
        });
        context.get().setPacketHandled(true);
    }

    private static void destroyTransceiver(ServerWorld serverWorld, BlockPos pos, ServerPlayerEntity player) {
        BlockState state = serverWorld.func_180495_p(pos);
        // Acts only if the block at pos is this mod's transceiver, so an IDLE request aimed at any
        // other block changes nothing.
        if (state.func_177230_c() == BlockInit.TRANSCEIVER_BLOCK.get()) {
            // Runs before the block is removed, while the state read above still describes the
            // transceiver; the player's held item is passed along.
            Block.func_220054_a(state, serverWorld, pos, null, player, player.func_184614_ca());
            serverWorld.func_217377_a(pos, false);
        }
    }
}
