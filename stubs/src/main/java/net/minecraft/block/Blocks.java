// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class Blocks {
    /**
     * Unlike the game's air, this is a plain Block that blocks movement.
     */
    public static final Block field_150350_a = new Block(Block.Properties.func_200945_a(Material.field_151579_a));
    public static final Block field_150442_at = new LeverBlock(Block.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_200943_b(0.5f));
    public static final Block field_196693_eH = new WoodButtonBlock(Block.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_200943_b(0.5f));
    public static final Block field_196663_cq = new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING,
            Block.Properties.func_200945_a(Material.field_151594_q).func_200942_a().func_200943_b(0.5f));
}
