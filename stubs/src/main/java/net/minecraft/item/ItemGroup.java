// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.item;

public class ItemGroup {
    public static final ItemGroup field_78028_d = new ItemGroup();
}
