// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Properties are equal when name and value class are equal. */
public abstract class Property<T extends Comparable<T>> implements IProperty<T> {
    private final String name;
    private final Class<T> valueClass;
    private final List<T> allowedValues;

    protected Property(String name, Class<T> valueClass, Collection<T> allowedValues) {
        this.name = name;
        this.valueClass = valueClass;
        this.allowedValues = new ArrayList<>(allowedValues);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public List<T> getAllowedValues() {
        // The game returns an immutable set here; this is a mutable list that callers could
        // change.
        return allowedValues;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IProperty && name.equals(((IProperty<?>) o).getName()) && valueClass == ((IProperty<?>) o).getValueClass();
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + valueClass.hashCode();
    }
}
