// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(ResourceLocation name, V value) {
        entries.put(name, value);
    }

    @Override
    public V getValue(ResourceLocation name) {
        // Null when unknown; Forge returns a defaulted registry's default.
        return entries.get(name);
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return entries.keySet();
    }

    /** Empties the registry, before the mod is loaded anew. */
    public void clear() {
        entries.clear();
    }
}
