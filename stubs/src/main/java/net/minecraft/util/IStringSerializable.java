// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.util;

public interface IStringSerializable {
    String func_176610_l();
}
