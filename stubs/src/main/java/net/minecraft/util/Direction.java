// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.util;

import net.minecraft.util.math.BlockPos;

public enum Direction implements IStringSerializable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int x;
    public final int y;
    public final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The game offsets via BlockPos; Direction has no such method.
     */
    public BlockPos offset(BlockPos pos) {
        return new BlockPos(pos.x + x, pos.y + y, pos.z + z);
    }

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
