// Stand-in of Forge 31 for running the mod here.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.RegistryObject;

/** Makes each entry from its supplier when its registry's event comes. */
public class DeferredRegister<T> {
    private final IForgeRegistry<T> type;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    public DeferredRegister(IForgeRegistry<T> type, String modid) {
        this.type = type;
        this.modid = modid;
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> registryObject = new RegistryObject<>(new ResourceLocation(modid, name));
        // Unlike Forge, a repeated name is not rejected, and the value gets no registry name set.
        entries.put((RegistryObject<T>) registryObject, supplier);
        return registryObject;
    }

    public void register(IEventBus bus) {
        bus.register(new EventDispatcher());
    }

    private class EventDispatcher {
        @SubscribeEvent
        public void handleEvent(RegistryEvent.Register<?> event) {
            if (event.getRegistry() == type) {
                entries.forEach((registryObject, supplier) -> {
                    T value = supplier.get();
                    type.register(registryObject.getId(), value);
                    registryObject.updateReference(value);
                });
            }
        }
    }
}
