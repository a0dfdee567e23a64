// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.state.properties;

import net.minecraft.util.IStringSerializable;

public enum AttachFace implements IStringSerializable {
    FLOOR, WALL, CEILING;

    @Override
    public String func_176610_l() {
        return name().toLowerCase();
    }
}
