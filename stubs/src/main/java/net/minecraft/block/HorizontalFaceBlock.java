// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block;

import net.minecraft.state.EnumProperty;
import net.minecraft.state.properties.AttachFace;
import net.minecraft.state.properties.BlockStateProperties;

/** Placement gives the default state. */
public class HorizontalFaceBlock extends HorizontalBlock {
    public static final EnumProperty<AttachFace> field_196366_M = BlockStateProperties.FACE;

    protected HorizontalFaceBlock(Properties properties) {
        super(properties);
    }
}
