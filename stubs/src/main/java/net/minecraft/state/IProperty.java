// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.state;

import java.util.List;

public interface IProperty<T extends Comparable<T>> {
    String getName();

    Class<T> getValueClass();

    /** In order: the first is the base state's value, cycle takes the next. */
    List<T> getAllowedValues();
}
