// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundNBT {
    private final Map<String, Object> values = new HashMap<>();

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public long func_74763_f(String key) {
        Object value = values.get(key);
        // Only a long reads back; the game converts any numeric tag.
        return value instanceof Long ? (Long) value : 0L;
    }

    public void func_74772_a(String key, long value) {
        values.put(key, value);
    }
}
