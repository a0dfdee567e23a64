/*
 * Mod entry point for the wireless redstone mod. The constructor puts the mod's registries for
 * blocks, items, tile entity types, particles and sounds on the mod event bus and registers the
 * server config spec. It then hooks common setup on the mod bus and server start on the game bus,
 * where the channel command is added.
 */
package owca.wirelessredstonemod;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import owca.wirelessredstonemod.init.BlockInit;
import owca.wirelessredstonemod.init.ItemInit;
import owca.wirelessredstonemod.init.ModTileEntityTypes;
import owca.wirelessredstonemod.init.ParticleInit;
import owca.wirelessredstonemod.init.SoundInit;
import owca.wirelessredstonemod.network.ModPacketHandler;

@Mod("wirelessredstonemod")
public class WirelessRedstoneMod {

    public WirelessRedstoneMod() {
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // BlockInit goes first: it puts its block items into ItemInit.ITEMS.
        BlockInit.BLOCKS.register(modEventBus);
        ItemInit.ITEMS.register(modEventBus);
        ModTileEntityTypes.TILE_ENTITY_TYPES.register(modEventBus);
        ParticleInit.PARTICLES.register(modEventBus);
        SoundInit.SOUNDS.register(modEventBus);
        // The spec is registered as a SERVER type config. The Forge ModConfig imported above takes
        // this name, so the mod's own config class is written out in full.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, owca.wirelessredstonemod.config.ModConfig.SERVER_SPEC);
        // Common setup runs once during loading on either side, so the packet channel is ready
        // before any message.
        modEventBus.addListener(this::setup);
        // Registering the instance on the game event bus is what lets onServerStarting, marked
        // with SubscribeEvent, receive server start events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void setup(final FMLCommonSetupEvent event) {
        // Both sides hold the packet channel before the first message.
        ModPacketHandler.getInstance();
    }

    @SubscribeEvent
    public void onServerStarting(final FMLServerStartingEvent event) {
        // The command tree is built against the dispatcher of the server that is starting, so each
        // new server gets it again.
        ChannelAccessCommand.register(event.getCommandDispatcher());
    }
}
