// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.world.storage;

import net.minecraft.nbt.CompoundNBT;

public abstract class WorldSavedData {
    private boolean dirty;

    /**
     * The name is dropped here; the game keeps it.
     */
    public WorldSavedData(String name) {
    }

    public abstract void func_76184_a(CompoundNBT nbt);

    public abstract CompoundNBT func_189551_b(CompoundNBT compound);

    public void func_76186_a(boolean dirty) {
        this.dirty = dirty;
    }
}
