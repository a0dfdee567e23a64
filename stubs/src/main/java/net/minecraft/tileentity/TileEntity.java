// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.tileentity;

public class TileEntity {
}
