/*
 * Defines a thin panel block that attaches to a wall, floor or ceiling and keeps a mode (from
 * TransceiverMode) and a powered flag in its block state. As a transmitter, it compares its
 * powered flag with the real redstone input on the server whenever a neighbour changes; on a
 * mismatch it flips the flag and asks NetworkUtil to refresh its channel. As a receiver, it
 * outputs full-strength weak power while its flag is set. A client click only asks the server for
 * the block's status. Replacing it with a different block unregisters a non-idle transceiver
 * first.
 */
package owca.wirelessredstonemod.objects.blocks;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.HorizontalFaceBlock;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.MessageUtil;
import owca.wirelessredstonemod.NetworkUtil;
import owca.wirelessredstonemod.TransceiverMode;
import owca.wirelessredstonemod.network.messages.RequestTransceiverStatusMessage;

public class TransceiverBlock extends HorizontalFaceBlock {

    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;
    /**
     * Lists every TransceiverMode value; the other wireless blocks in this package build their own
     * instances of the same property class.
     */
    public final static EnumProperty<TransceiverMode> MODE = new TransceiverModeProperty();
    
    /**
     * Coordinates are in sixteenths of a block, so each shape is a half-pixel slab on one face;
     * for example, a wall block facing north occupies z from 15.5 to 16.
     */
    protected static final VoxelShape LEVER_NORTH_AABB = Block.func_208617_a(0.0D, 0.0D, 15.5D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape LEVER_SOUTH_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 0.5D);
    protected static final VoxelShape LEVER_WEST_AABB = Block.func_208617_a(15.5D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);
    protected static final VoxelShape LEVER_EAST_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 0.5D, 16.0D, 16.0D);
    protected static final VoxelShape FLOOR_SHAPE = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 0.5D, 16.0D);
    protected static final VoxelShape CEILING_SHAPE = Block.func_208617_a(0.0D, 15.5D, 0.0D, 16.0D, 16.0D, 16.0D);

    public TransceiverBlock(Properties properties) {
        super(properties);

        // Starts wall-mounted, facing north, unpowered and idle; each property set here must also
        // be added in the state-container builder below, or the state lookup fails.
        func_180632_j(
            this.field_176227_L.func_177621_b()
                .func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(POWERED, false)
                .func_206870_a(field_196366_M, AttachFace.WALL)
                .func_206870_a(MODE, TransceiverMode.IDLE)
        );
    }

    /**
     * Get the selection shape that is changed by what status the block is on
     */
    @Override
    @SuppressWarnings("deprecation")
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // Floor and ceiling ignore the facing; only wall-mounted blocks pick a slab by direction,
        // and unmatched values fall back to the north or ceiling slab.
        switch (state.func_177229_b(field_196366_M)) {
            case FLOOR:
                return FLOOR_SHAPE;
            case WALL:
                switch (state.func_177229_b(field_185512_D)) {
                    case EAST:
                        return LEVER_EAST_AABB;
                    case WEST:
                        return LEVER_WEST_AABB;
                    case SOUTH:
                        return LEVER_SOUTH_AABB;
                    case NORTH:
                    default:
                        return LEVER_NORTH_AABB;
                }
            case CEILING:
            default:
                return CEILING_SHAPE;
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        // Only the client sends the status request; on the server the click does nothing beyond
        // reporting itself handled.
        if (worldIn.field_72995_K) {
            MessageUtil.sendToServer(new RequestTransceiverStatusMessage(pos));
        }
        
        return ActionResultType.CONSUME;
    }

    @SuppressWarnings("deprecation")
    private void updateNeighbors(BlockState blockState, World world, BlockPos blockPos) {
        // Notifies the blocks around blockPos, with this block as the source of the change.
        world.func_195593_d(blockPos, this);
    }

    @Override
    @SuppressWarnings("Duplicates")
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // Gives 15 only when both the flag is set and the mode is RECEIVER, so a powered
        // transmitter or idle block outputs 0.
        return blockState.func_177229_b(POWERED) && isReceiver(blockState) ? 15 : 0;
    }

    private boolean isReceiver(BlockState blockState) {
        return blockState.func_177229_b(MODE) == TransceiverMode.RECEIVER;
    }

    @Override
    @SuppressWarnings({"Duplicates", "deprecation"})
    //The passed BlockState is the old state; the new one, `newState`, is already in place
    public void func_196243_a(BlockState state, World worldIn, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs on the server only when the block itself changes, not on a powered or mode change,
        // and passes the old mode so the network removes the right registration.
        if (worldIn instanceof ServerWorld && state.func_177230_c() != newState.func_177230_c() && state.func_177229_b(MODE) != TransceiverMode.IDLE) {
            NetworkUtil.unregisterTransceiver((ServerWorld) worldIn, pos, state.func_177229_b(MODE));
        }
        // Neighbours are told only if the old state was powered, so a powered receiver's output
        // disappears; the parent removal logic runs only on this branch.
        if (!isMoving && state.func_177230_c() != newState.func_177230_c()) {
            if (state.func_177229_b(POWERED)) {
                updateNeighbors(state, worldIn, pos);
            }
            super.func_196243_a(state, worldIn, pos, newState, isMoving);
        }
    }

    @SuppressWarnings("deprecation")
    public boolean func_149744_f(BlockState state) {
        // Only receivers report that they can provide power, matching the weak-power rule above.
        return isReceiver(state);
    }

    @Override
    @Nullable
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The parent picks face and facing from the click and returns null when the block cannot
        // attach; the powered flag then mirrors whether the target position already has redstone
        // input.
        BlockState blockState = super.func_196258_a(context);
        if (blockState != null) {
            return blockState.func_206870_a(POWERED, context.func_195991_k().func_175640_z(context.func_195995_a()));
        }

        return null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void func_220069_a(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos, boolean isMoving) {
        // Receivers and idle blocks ignore neighbour changes; transmitters act only on the server.
        if (state.func_177229_b(MODE) != TransceiverMode.TRANSMITTER) {
            return;
        }
        if (!worldIn.field_72995_K) {
            boolean isPowered = state.func_177229_b(POWERED);
            // Acts only on a mismatch: for example, flag false with input present takes the else
            // branch, cycles the flag to true, sends the new state to clients (flag 2) and
            // refreshes the channel.
            if (isPowered != worldIn.func_175640_z(pos)) {
                if (isPowered) {
                    if (state.func_177229_b(POWERED) && !worldIn.func_175640_z(pos)) {
                        BlockState newState = state.func_177231_a(POWERED);
                        worldIn.func_180501_a(pos, newState, 2);
                        NetworkUtil.updateChannel((ServerWorld) worldIn, pos);
                    }
                } else {
                    BlockState newState = state.func_177231_a(POWERED);
                    worldIn.func_180501_a(pos, newState, 2);
                    NetworkUtil.updateChannel((ServerWorld) worldIn, pos);
                }

            }
        }
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // Registers all four properties the default state and shapes read.
        builder.func_206894_a(field_196366_M, field_185512_D, POWERED, MODE);
    }
    
    /**
     * The property is named "mode" and lists every TransceiverMode, so saved states of all
     * wireless blocks share one value set.
     */
    public static class TransceiverModeProperty extends EnumProperty<TransceiverMode> {
        protected TransceiverModeProperty() {
            super("mode", TransceiverMode.class, Arrays.asList(TransceiverMode.values()));
        }
    }
}
