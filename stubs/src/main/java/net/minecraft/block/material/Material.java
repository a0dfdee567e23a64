// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material();
    public static final Material field_151594_q = new Material();
}
