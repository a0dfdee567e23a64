// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.state;

import java.util.Collection;

import net.minecraft.util.Direction;

public class DirectionProperty extends EnumProperty<Direction> {
    public DirectionProperty(String name, Collection<Direction> allowedValues) {
        super(name, Direction.class, allowedValues);
    }
}
