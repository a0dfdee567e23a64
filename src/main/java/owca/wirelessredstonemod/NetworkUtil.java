package owca.wirelessredstonemod;

import net.minecraft.block.BlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;

/**
 * Helpers that resolve NetworkSavedData for the given world and then act on it.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    /**
     * updating the state of given channel so that receivers will receive right redstone power
     * @param serverWorld Server world
     * @param blockPos BlockPos, the position is not relevant, but is used for retrieving the channel
     */
    public static void updateChannel(ServerWorld serverWorld, BlockPos blockPos) {
        updateChannel(serverWorld, getChannelByBlockPos(serverWorld, blockPos));
    }

    public static void updateChannel(ServerWorld serverWorld, Channel channel) {
        NetworkSavedData networkSavedData = NetworkSavedData.get(serverWorld);
        // A channel is powered if any registered transmitter is both powered and actually in
        // transmitter mode; with no transmitters it is unpowered.
        final boolean isPowered = networkSavedData.getTransmitterStream(channel)
                .anyMatch(pos -> {
                    final BlockState blockState = serverWorld.func_180495_p(pos);
                    return blockState.func_196959_b(TransceiverBlock.POWERED) &&
                            blockState.func_177229_b(TransceiverBlock.POWERED) &&
                            blockState.func_196959_b(TransceiverBlock.MODE) &&
                            blockState.func_177229_b(TransceiverBlock.MODE) == TransceiverMode.TRANSMITTER;
                });
        networkSavedData.broadcast(serverWorld, isPowered, channel);
    }

    public static Channel getChannelByBlockPos(ServerWorld world, BlockPos blockPos) {
        return NetworkSavedData.get(world).getChannelByBlockPos(blockPos);
    }

    /**
     * Adds the transceiver to transmitter or receiver lists, sets its mode and updates the channel
     * @param serverWorld Server world
     * @param blockPos BlockPos
     * @param mode The transceiver mode
     * @param channel The channel the transceiver is assigned to
     */
    public static void registerTransceiver(ServerWorld serverWorld, BlockPos blockPos, TransceiverMode mode, Channel channel) {
        NetworkSavedData networkSavedData = NetworkSavedData.get(serverWorld);
        // IDLE registers nothing, yet the block mode is still set and the channel still updated.
        if (mode == TransceiverMode.TRANSMITTER) {
            networkSavedData.registerTransmitter(blockPos, channel);
        } else if (mode == TransceiverMode.RECEIVER) {
            networkSavedData.registerReceiver(blockPos, channel);
        }
        final BlockState blockState = serverWorld.func_180495_p(blockPos);
        if (blockState.func_196959_b(TransceiverBlock.MODE)) {
            // The block is set to the new mode before updating, because the power check reads the
            // block mode.
            serverWorld.func_175656_a(blockPos, blockState.func_206870_a(TransceiverBlock.MODE, mode));
        }
        updateChannel(serverWorld, channel);
    }

    public static void unregisterTransceiver(ServerWorld serverWorld, BlockPos blockPos, TransceiverMode mode) {
        NetworkSavedData networkSavedData = NetworkSavedData.get(serverWorld);
        // The channel is looked up before unregistering, since afterwards the position no longer
        // resolves to it.
        final Channel channel = NetworkUtil.getChannelByBlockPos(serverWorld, blockPos);
        if (mode == TransceiverMode.TRANSMITTER) {
            networkSavedData.unregisterTransmitter(blockPos);
        } else if (mode == TransceiverMode.RECEIVER) {
            networkSavedData.unregisterReceiver(blockPos);
        }
        // Recomputing after removal lets receivers go dark when the last powered transmitter
        // leaves.
        updateChannel(serverWorld, channel);
    }

    /**
     * Deletes the channel and all affected transceivers connected to this channel will get unregistered
     * @param world Server world
     * @param channel The deleted channel
     */
    public static void deleteChannel(ServerWorld world, Channel channel) {
        NetworkSavedData.get(world).deleteChannel(channel, world);
    }

    public static void renameChannel(ServerWorld world, Channel channel) {
        NetworkSavedData.get(world).renameChannel(channel);
    }

    public static void addChannel(ServerWorld world, Channel channel) {
        NetworkSavedData.get(world).addChannel(channel);
    }
}
