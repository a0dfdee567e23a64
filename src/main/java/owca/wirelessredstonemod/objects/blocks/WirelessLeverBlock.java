/*
 * Adds a TransceiverMode property to the vanilla lever so it can join the wireless network. After
 * the vanilla toggle, the server looks up the channel at the lever's position and refreshes it. On
 * the client, a click with Ctrl held asks the server for the lever's status instead. When the
 * lever is replaced by another block, it is first unregistered if its mode is not idle.
 */
package owca.wirelessredstonemod.objects.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.LeverBlock;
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

public class WirelessLeverBlock extends LeverBlock {

    public static final EnumProperty<TransceiverMode> MODE = new TransceiverBlock.TransceiverModeProperty();

    public WirelessLeverBlock(Properties properties) {
        super(properties);

        // Extends the parent's default state with idle mode; this needs MODE added in the builder
        // at the end of the class.
        func_180632_j(this.func_176223_P().func_206870_a(MODE, TransceiverMode.IDLE));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // The vanilla toggle runs first, so the channel refresh sees the lever's new powered
        // state.
        ActionResultType actionResultType = super.func_225533_a_(state, worldIn, pos, player, handIn, hit);
        
        if (!worldIn.field_72995_K) {
            try {
                // Any exception from the lookup or refresh is discarded, so the click still
                // returns the vanilla result.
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
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Unregisters with the old mode before the parent's removal handling runs.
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
