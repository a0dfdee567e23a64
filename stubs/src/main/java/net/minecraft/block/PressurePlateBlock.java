// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

/** Powered while players stand on its position; weak power 15 while powered. */
public class PressurePlateBlock extends Block {
    public static final BooleanProperty POWERED = BlockStateProperties.field_208194_u;

    /**
     * Sensitivity is ignored; in the game EVERYTHING counts any entity and MOBS only living ones,
     * while here only players on the exact block count.
     */
    public PressurePlateBlock(Sensitivity sensitivity, Properties properties) {
        super(properties);
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(POWERED, false));
    }

    /** A player steps on the plate. */
    public void func_196262_a(BlockState state, World worldIn, BlockPos pos, Entity entity) {
        if (!worldIn.field_72995_K && !state.func_177229_b(POWERED)) {
            func_180666_a(worldIn, pos, state, 0);
        }
    }

    /** The plate's tick, after a player left it. */
    @Override
    public void func_225534_a_(BlockState state, ServerWorld worldIn, BlockPos pos, Random rand) {
        if (state.func_177229_b(POWERED)) {
            func_180666_a(worldIn, pos, state, 15);
        }
    }

    protected void func_180666_a(World worldIn, BlockPos pos, BlockState state, int oldRedstoneStrength) {
        boolean pressed = worldIn.players.stream().anyMatch(p -> pos.equals(p.position));
        if (pressed != oldRedstoneStrength > 0) {
            // The game also schedules a tick here while the plate is pressed; this stub schedules
            // none.
            worldIn.func_180501_a(pos, state.func_206870_a(POWERED, pressed), 3);
        }
    }

    @Override
    public int func_180656_a(BlockState blockState, IBlockReader blockAccess, BlockPos pos, Direction side) {
        return blockState.func_177229_b(POWERED) ? 15 : 0;
    }

    @Override
    public boolean func_149744_f(BlockState state) {
        return true;
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(POWERED);
    }

    public enum Sensitivity {
        EVERYTHING, MOBS
    }
}
