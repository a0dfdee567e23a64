// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.registries;

import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(ResourceLocation name, V value);

    V getValue(ResourceLocation name);

    Set<ResourceLocation> getKeys();
}
