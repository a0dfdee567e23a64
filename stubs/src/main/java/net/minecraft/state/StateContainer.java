// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class StateContainer<O, S> {
    private final S baseState;

    private StateContainer(S baseState) {
        this.baseState = baseState;
    }

    public S func_177621_b() {
        return baseState;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<IProperty<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> func_206894_a(IProperty<?>... properties) {
            this.properties.addAll(Arrays.asList(properties));
            return this;
        }

        /** The base state takes each property's first value. */
        public StateContainer<O, S> create(BiFunction<O, Map<IProperty<?>, Comparable<?>>, S> factory) {
            Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
            properties.forEach(p -> values.put(p, p.getAllowedValues().get(0)));
            // Only the base state is built; the game builds one state per combination of property
            // values.
            return new StateContainer<>(factory.apply(owner, values));
        }
    }
}
