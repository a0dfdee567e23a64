/*
 * Creates the deferred tile entity type register for the wirelessredstonemod namespace; no entries
 * are added in this file.
 */
package owca.wirelessredstonemod.init;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModTileEntityTypes {

    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITY_TYPES = new DeferredRegister<>(ForgeRegistries.TILE_ENTITIES,
            "wirelessredstonemod");

}
