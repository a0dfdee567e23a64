// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockItemUseContext {
    private final World world;
    private final PlayerEntity player;
    private final ItemStack stack;
    private final BlockPos pos;

    /**
     * Takes the position as given; the game derives it from where the click hit.
     */
    public BlockItemUseContext(World world, PlayerEntity player, ItemStack stack, BlockPos pos) {
        this.world = world;
        this.player = player;
        this.stack = stack;
        this.pos = pos;
    }

    public World func_195991_k() {
        return world;
    }

    public BlockPos func_195995_a() {
        return pos;
    }

    public PlayerEntity func_195999_j() {
        return player;
    }

    public ItemStack func_195996_i() {
        return stack;
    }
}
