// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/** A right-click on the server flips POWERED; weak power 15 while powered. */
public class LeverBlock extends HorizontalFaceBlock {
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    protected LeverBlock(Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(field_185512_D, Direction.NORTH)
                .func_206870_a(POWERED, false).func_206870_a(field_196366_M, AttachFace.WALL));
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos, PlayerEntity player, Hand handIn, BlockRayTraceResult hit) {
        if (!worldIn.field_72995_K) {
            // The game also plays a sound and updates neighbours here; this stub only sets the
            // state.
            worldIn.func_180501_a(pos, state.func_177231_a(POWERED), 3);
        }
        return ActionResultType.SUCCESS;
    }

    @Override
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        // The game also gives strong power through the attached block; here there is none.
        return blockState.func_177229_b(POWERED) ? 15 : 0;
    }

    @Override
    public boolean func_149744_f(BlockState state) {
        return true;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(field_196366_M, field_185512_D, POWERED);
    }
}
