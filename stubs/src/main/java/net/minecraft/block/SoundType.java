// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185852_e = new SoundType();
}
