// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.world.dimension;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType("");
    public static final DimensionType THE_NETHER = new DimensionType("_nether");

    private final String suffix;

    public DimensionType(String suffix) {
        this.suffix = suffix;
    }

    public String func_186068_a() {
        return suffix;
    }
}
