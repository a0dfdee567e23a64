// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.Dimension;

/** Block states kept per position, an empty one reads as air; the players in it and the stacks dropped. */
public class World implements IBlockReader {
    public final boolean field_72995_K;
    public final List<PlayerEntity> players = new ArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    protected final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Dimension dimension;

    public World(boolean isRemote, Dimension dimension) {
        this.field_72995_K = isRemote;
        this.dimension = dimension;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public boolean func_175656_a(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Flag 1 notifies the neighbours; 2 sends to clients, which read the server's states here. */
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        BlockState old = func_180495_p(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.func_177230_c() == Blocks.field_150350_a) {
            states.remove(pos);
        } else {
            states.put(pos, state);
        }
        if (old.func_177230_c() != state.func_177230_c()) {
            old.func_177230_c().func_196243_a(old, this, pos, state, false);
        }
        if ((flags & 1) != 0) {
            func_195593_d(pos, state.func_177230_c());
        }
        return true;
    }

    public boolean func_175640_z(BlockPos pos) {
        for (Direction side : Direction.values()) {
            BlockPos neighbour = side.offset(pos);
            BlockState state = func_180495_p(neighbour);
            // Only each neighbour's own output counts; the game also counts power a solid
            // neighbour conducts from blocks beyond it.
            if (state.func_177230_c().func_180656_a(state, this, neighbour, side) > 0) {
                return true;
            }
        }
        return false;
    }

    public void func_195593_d(BlockPos pos, Block block) {
        // Direction order here; the game notifies west, east, down, up, north, south.
        for (Direction side : Direction.values()) {
            BlockPos neighbour = side.offset(pos);
            BlockState state = func_180495_p(neighbour);
            state.func_177230_c().func_220069_a(state, this, neighbour, block, pos, false);
        }
    }

    public boolean func_175667_e(BlockPos pos) {
        return true;
    }

    /** The integrated server protects no spawn area; only the world border bounds what a player may change. */
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) {
        return Math.abs(pos.x) < 30000000 && Math.abs(pos.z) < 30000000;
    }

    public boolean func_217377_a(BlockPos pos, boolean isMoving) {
        // The game puts back the position's fluid, not always air, and adds flag 64 when moving.
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    public Dimension func_201675_m() {
        return dimension;
    }
}
