// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.server;

import java.io.File;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.resources.I18n;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.world.World;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.server.FMLServerStartingEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/** The integrated server of single-player, with the game's loading sequence of a mod; the host's part. */
public class MinecraftServer {
    public final CommandDispatcher<CommandSource> commandDispatcher = new CommandDispatcher<>();
    public final ServerWorld world = new ServerWorld(DimensionType.OVERWORLD, new HashMap<>());
    private final IEventBus modEventBus = new EventBus();

    /**
     * Constructs the @Mod class with its mod bus current, registers its @Mod.EventBusSubscriber
     * classes, posts the registry events (blocks before items) and common setup, loads the server
     * config (the values given, the others at their defaults) and starts the server.
     */
    public static MinecraftServer start(Class<?> modClass, Map<String, ?> serverConfig) throws Exception {
        MinecraftServer server = new MinecraftServer();
        List<IForgeRegistry<?>> registries = Stream.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.TILE_ENTITIES,
                ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.SOUND_EVENTS).collect(Collectors.toList());
        // Static registries, Forge bus listeners and configs are emptied first, so a second start
        // does not see the first one's entries.
        registries.forEach(registry -> ((ForgeRegistry<?>) registry).clear());
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        ModLoadingContext.get().configs.clear();
        Minecraft.func_71410_x().func_147108_a(null);
        Minecraft.func_71410_x().func_71407_l();

        String modId = modClass.getAnnotation(Mod.class).value();
        I18n.load(modId);
        new FMLJavaModLoadingContext(server.modEventBus);
        modClass.getConstructor().newInstance();
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge also registers a subscriber only when its value lists the current dist; that
            // filter is skipped here.
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? server.modEventBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        registries.forEach(registry -> server.modEventBus.post(new RegistryEvent.Register<>(registry)));
        server.modEventBus.post(new FMLCommonSetupEvent());
        // Forge loads server configs from the world's serverconfig folder as the server starts;
        // here they come from the map.
        server.loadConfig(serverConfig);
        MinecraftForge.EVENT_BUS.post(new FMLServerStartingEvent(server.commandDispatcher));
        return server;
    }

    /** The classes in the folder the mod class was loaded from. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        // Forge finds subscribers from the mod file's scanned annotations; here every class under
        // the mod class's folder is loaded, uninitialised, and checked.
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    /** Sets the server config as its file does, then posts ModConfigEvent for it. */
    @SuppressWarnings("unchecked")
    public void loadConfig(Map<String, ?> serverConfig) {
        for (ModConfig config : ModLoadingContext.get().configs) {
            if (config.getType() == ModConfig.Type.SERVER) {
                config.getSpec().getValues().forEach((path, value) -> ((ForgeConfigSpec.ConfigValue<Object>) value)
                        .set(serverConfig.containsKey(path) ? serverConfig.get(path) : value.getDefault()));
                modEventBus.post(new ModConfig.ModConfigEvent(config));
            }
        }
    }

    public ServerPlayerEntity addPlayer(ServerWorld world, String name) {
        ServerPlayerEntity player = new ServerPlayerEntity(world, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        world.players.add(player);
        return player;
    }

    /** The client joins as this player: a player of the same name in a client world. */
    public ClientPlayerEntity connect(ServerPlayerEntity player) {
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.func_147108_a(null);
        minecraft.field_71441_e = new World(true, player.func_71121_q().func_201675_m());
        minecraft.field_71439_g = new ClientPlayerEntity(minecraft.field_71441_e, player.func_146103_bH(), new ClientPlayNetHandler(player));
        return minecraft.field_71439_g;
    }
}
