// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final IEventBus modEventBus;

    /** The context of the mod being constructed, with its mod bus. */
    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
        current = this;
    }

    public static FMLJavaModLoadingContext get() {
        // The last context constructed; Forge gives the one of the mod now loading.
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
