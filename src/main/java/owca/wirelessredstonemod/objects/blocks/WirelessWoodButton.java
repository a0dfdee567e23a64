/*
 * Adds a TransceiverMode property to the vanilla wooden button so it can join the wireless
 * network. A press updates the channel at once: the server looks up the channel at the button's
 * position and refreshes it, and a Ctrl-held client press asks the server for status. When the
 * button's scheduled tick runs, the channel is refreshed again after the vanilla handling. A
 * non-idle button replaced by another block is unregistered first.
 */
package owca.wirelessredstonemod.objects.blocks;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.WoodButtonBlock;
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

public class WirelessWoodButton extends WoodButtonBlock {

    public static final EnumProperty<TransceiverMode> MODE = new TransceiverBlock.TransceiverModeProperty();

    public WirelessWoodButton(Properties properties) {
        super(properties);

        // Extends the parent's default state with idle mode; MODE must be in the builder at the
        // end of the class.
        func_180632_j(this.func_176223_P().func_206870_a(MODE, TransceiverMode.IDLE));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // The vanilla press runs first, so the channel lookup sees the button already pressed.
        ActionResultType actionResultType = super.func_225533_a_(state, worldIn, pos, player, handIn, hit);

        if (!worldIn.field_72995_K) {
            try {
                // Any exception from the lookup or refresh is discarded, so the press still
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
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        // After the vanilla scheduled tick updates the button's state, the channel at this
        // position is refreshed.
        super.func_225534_a_(state, worldIn, pos, rand);

        NetworkUtil.updateChannel(worldIn, pos);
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
