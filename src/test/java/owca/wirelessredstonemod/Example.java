/*
 * Runnable main that builds one wireless link step by step and prints the receiver's output twice.
 * The order matters: each block is placed with the player standing beside it, the transmitter's
 * setup creates the channel, the receiver is set up with the stored copy of that channel, and only
 * then is the lever added and used.
 */
package owca.wirelessredstonemod;

import java.util.Collections;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.init.BlockInit;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;

/**
 * Starts the game stand-in with the mod, walks up to place a transmitter and a receiver on a new
 * channel and flips a lever beside the transmitter.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // An empty config map leaves every server setting at its default.
        MinecraftServer server = MinecraftServer.start(WirelessRedstoneMod.class, Collections.emptyMap());
        ServerWorld world = server.world;
        ServerPlayerEntity player = server.addPlayer(world, "Steve");
        // After connect the client acts as Steve, so each message sent below comes from him.
        server.connect(player);

        BlockPos transmitter = new BlockPos(0, 64, 0);
        BlockPos receiver = new BlockPos(100, 64, 0);
        BlockPos lever = new BlockPos(1, 64, 0);
        BlockItem transceiver = (BlockItem) BlockInit.TRANSCEIVER_BLOCK_ITEM.get();
        // The player is moved one block off each target before placing, so the setup message that
        // follows is sent from within reach.
        player.position = new BlockPos(0, 64, 1);
        transceiver.func_195942_a(new BlockItemUseContext(world, player, new ItemStack(transceiver, 1), transmitter));
        // This Channel has no id yet, so this setup creates the channel with Steve as its owner.
        MessageUtil.sendToServer(new SetupTransceiverMessage(transmitter, TransceiverMode.TRANSMITTER, new Channel("Door")));
        player.position = new BlockPos(100, 64, 1);
        transceiver.func_195942_a(new BlockItemUseContext(world, player, new ItemStack(transceiver, 1), receiver));
        // Index 0 is Door, the only channel Steve can see at this point. Its copy carries the id
        // that the receiver needs to join the same channel.
        Channel door = NetworkSavedData.get(world).getPermittedChannels(player).get(0);
        MessageUtil.sendToServer(new SetupTransceiverMessage(receiver, TransceiverMode.RECEIVER, door));
        // The lever is added after both transceivers are set up, so the first print shows the
        // receiver before any signal.
        world.func_175656_a(lever, Blocks.field_150442_at.func_176223_P());

        System.out.println("receiver output before: " + output(world, receiver));
        BlockState leverState = world.func_180495_p(lever);
        // Judging by WirelessNetworkTest, the receiver 100 blocks away reads 0 before this click
        // and 15 after it.
        leverState.func_177230_c().func_225533_a_(leverState, world, lever, player, Hand.MAIN_HAND, null);
        System.out.println("receiver output after flipping the lever: " + output(world, receiver));
    }

    private static int output(ServerWorld world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        // Same reading as Game.power, so the printed numbers can be compared with the values the
        // tests assert.
        return state.func_177230_c().func_180656_a(state, world, pos, Direction.UP);
    }
}
