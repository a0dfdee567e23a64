// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    /** Places the item the game's way: the state for placement, set in the world, then onBlockPlaced. */
    public ActionResultType func_195942_a(BlockItemUseContext context) {
        BlockState state = block.func_196258_a(context);
        if (state == null) {
            return ActionResultType.FAIL;
        }
        World world = context.func_195991_k();
        world.func_180501_a(context.func_195995_a(), state, 3);
        // Unlike the game, no sound plays and the stack is not shrunk.
        func_195943_a(context.func_195995_a(), world, context.func_195999_j(), context.func_195996_i(), world.func_180495_p(context.func_195995_a()));
        return ActionResultType.SUCCESS;
    }

    protected boolean func_195943_a(BlockPos pos, World worldIn, @Nullable PlayerEntity player, ItemStack stack, BlockState state) {
        return false;
    }
}
