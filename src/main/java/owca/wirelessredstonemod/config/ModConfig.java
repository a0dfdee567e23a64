/*
 * Defines the mod's server settings with a Forge config spec and copies their current values into
 * static fields. The static block builds the spec and its value holders in one step. When Forge
 * fires a config event for that spec, bakeConfig reads the holders into channelAccess and
 * commandName. Other code reads these static fields, which stay null until bakeConfig first runs.
 */
package owca.wirelessredstonemod.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.commons.lang3.tuple.Pair;

@Mod.EventBusSubscriber(modid = "wirelessredstonemod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {

    public static final ServerConfig SERVER_CONFIG;
    public static final ForgeConfigSpec SERVER_SPEC;

    public static ChannelAccess channelAccess; // public, private or read only
    public static String commandName;

    static{
        // configure runs the ServerConfig constructor against the builder, so the entries are
        // defined before the spec is built; the returned pair holds both the filled ServerConfig
        // and the finished spec.
        Pair<ServerConfig, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);
        SERVER_SPEC = specPair.getRight();
        SERVER_CONFIG = specPair.getLeft();
    }

    /**
     * Copies the current values into plain static fields, so callers read them directly instead of
     * going through the holders.
     */
    public static void bakeConfig(){
        channelAccess = SERVER_CONFIG.channelAccess.get();
        commandName = SERVER_CONFIG.commandName.get();
    }

    @SubscribeEvent
    public static void onModConfigEvent(final net.minecraftforge.fml.config.ModConfig.ModConfigEvent configEvent) {
        // Compares the spec by identity, so an event for any other config spec leaves the baked
        // values untouched.
        if (configEvent.getConfig().getSpec() == SERVER_SPEC) {
            bakeConfig();
        }
    }

    /**
     * Holds the value handles registered on the builder; bakeConfig reads them through get().
     */
    public static class ServerConfig {
        public final ForgeConfigSpec.EnumValue<ChannelAccess> channelAccess;
        public final ForgeConfigSpec.ConfigValue<String> commandName;

        /**
         * Each comment call replaces the lines above the entry in the config file, so they go in
         * one call; PUBLIC_READ is used when the entry is absent.
         */
        public ServerConfig(ForgeConfigSpec.Builder builder) {
            channelAccess = builder
                    .comment("channelAccess - defines default access type for channels on server",
                            "PRIVATE => your channels will be visible only to players you choose (using 'channels grant' command)",
                            "PUBLIC_READ => your channels will be visible to all players but without permission to rename or delete them",
                            "PUBLIC_WRITE => your channels will be visible to all players with full permission to rename or delete them")
                    .defineEnum("channelAccess", ChannelAccess.PUBLIC_READ);
            // Uses "channels" when the entry is absent from the file.
            commandName = builder
                    .comment("commandName - allows to override command name used for showing channels list or granting and revoking permissions (when channelAccess=PRIVATE)")
                    .define("commandName", "channels");
        }
    }
}
