// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundNBT;

/** One instance per name; one read from the loaded NBT when the world was saved with it. */
public class DimensionSavedDataManager {
    private final Map<String, WorldSavedData> data = new HashMap<>();
    private final Map<String, CompoundNBT> loaded;

    public DimensionSavedDataManager(Map<String, CompoundNBT> loaded) {
        this.loaded = loaded;
    }

    @SuppressWarnings("unchecked")
    public <T extends WorldSavedData> T func_215752_a(Supplier<T> supplier, String name) {
        return (T) data.computeIfAbsent(name, n -> {
            T created = supplier.get();
            if (loaded.containsKey(n)) {
                created.func_76184_a(loaded.get(n));
            }
            return created;
        });
    }

    public Map<String, CompoundNBT> save() {
        Map<String, CompoundNBT> saved = new HashMap<>(loaded);
        // Writes every instance; the game writes only ones marked dirty.
        data.forEach((name, d) -> saved.put(name, d.func_189551_b(new CompoundNBT())));
        return saved;
    }
}
