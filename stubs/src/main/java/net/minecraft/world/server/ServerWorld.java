// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.world.server;

import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.dimension.Dimension;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.storage.DimensionSavedDataManager;

public class ServerWorld extends World {
    private final DimensionSavedDataManager savedData;

    /** A world of this dimension, its saved data read from the NBT written by an earlier one. */
    public ServerWorld(DimensionType type, Map<String, CompoundNBT> savedData) {
        super(false, new Dimension(type));
        this.savedData = new DimensionSavedDataManager(savedData);
    }

    public DimensionSavedDataManager func_217481_x() {
        return savedData;
    }

    /** A save and reload: the saved data written to NBT and read by a new world, which keeps the blocks. */
    public ServerWorld reload() {
        ServerWorld reloaded = new ServerWorld(func_201675_m().func_186058_p(), savedData.save());
        reloaded.states.putAll(states);
        return reloaded;
    }
}
