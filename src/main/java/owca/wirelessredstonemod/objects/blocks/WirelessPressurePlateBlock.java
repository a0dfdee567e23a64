/*
 * Adds a TransceiverMode property to the vanilla pressure plate so it can join the wireless
 * network. Each time the vanilla logic recalculates the plate's pressed state, the server
 * refreshes the channel for the plate's position. Clicking refreshes the plate's channel on the
 * server, and on the client a Ctrl-held click asks the server for the plate's status. A non-idle
 * plate replaced by a different block is unregistered first.
 */
package owca.wirelessredstonemod.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.PressurePlateBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.Channel;
import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.NetworkUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.RequestTransceiverStatusMessage;
import owca.wirelessredstonemod.util.helpers.KeyboardHelper;

public class WirelessPressurePlateBlock extends PressurePlateBlock {

    public static final EnumProperty<TransceiverMode> MODE = new TransceiverBlock.TransceiverModeProperty();

    public WirelessPressurePlateBlock(Sensitivity sensitivityIn, Properties propertiesIn) {
        super(sensitivityIn, propertiesIn);

        // Extends the parent's default state with idle mode, which needs MODE registered in the
        // builder at the end of the class.
        func_180632_j(this.func_176223_P().func_206870_a(MODE, TransceiverMode.IDLE));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // The vanilla interaction result is kept and returned unchanged, whatever the network code
        // below does.
        ActionResultType actionResultType = super.func_225533_a_(state, worldIn, pos, player, handIn, hit);

        if (!worldIn.field_72995_K) {
            try {
                // Any exception from the channel lookup or refresh is discarded.
                Channel channel = NetworkUtil.getChannelByBlockPos((ServerWorld) worldIn, pos);
                NetworkUtil.updateChannel((ServerWorld) worldIn, channel);
            } catch (Exception ignore) {

            }
        } else if (KeyboardHelper.isHoldingCtrl()) {
            MessageUtil.sendToServer(new RequestTransceiverStatusMessage(pos));
        }

        return actionResultType;
    }

    @Override
    protected void func_180666_a(World worldIn, BlockPos pos, BlockState state, int oldRedstoneStrength) {
        // Vanilla stores the new pressed state first; the refresh then runs after every
        // recalculation, even when the strength did not change.
        super.func_180666_a(worldIn, pos, state, oldRedstoneStrength);

        if (worldIn instanceof ServerWorld) {
            NetworkUtil.updateChannel((ServerWorld) worldIn, pos);
        }
    }

    @Override
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block counts as removal, and the old mode picks which
        // registration to drop.
        if (worldIn instanceof ServerWorld && state.func_177230_c() != newState.func_177230_c() && state.func_177229_b(MODE) != TransceiverMode.IDLE) {
            NetworkUtil.unregisterTransceiver((ServerWorld) worldIn, pos, state.func_177229_b(MODE));
        }

        super.func_196243_a(state, worldIn, pos, newState, isMoving);
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        super.func_206840_a(builder);
        // Keeps the parent's properties and appends MODE.
        builder.func_206894_a(MODE);
    }
}
