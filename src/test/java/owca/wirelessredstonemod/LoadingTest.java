/*
 * Checks what loading the mod alone gives: four blocks, each with an item under the same id, the
 * default server config values, and the command under its default name.
 */
package owca.wirelessredstonemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import net.minecraft.command.CommandSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import owca.wirelessredstonemod.config.ChannelAccess;
import owca.wirelessredstonemod.config.ModConfig;

public class LoadingTest {
    @Test
    public void loadingGivesTheBlocksItemsDefaultConfigAndCommand() throws Exception {
        Game game = new Game();
        for (String name : Arrays.asList("transceiver", "wireless_lever", "wireless_wood_button", "wireless_pressure_plate")) {
            ResourceLocation id = new ResourceLocation("wirelessredstonemod", name);
            // Each id has to resolve in both registries, so a block without its item fails here
            // with the block's name.
            assertTrue(name, ForgeRegistries.BLOCKS.getValue(id) != null && ForgeRegistries.ITEMS.getValue(id) != null);
        }
        // The count covers the whole block registry, so adding a block means updating both this
        // number and the list above.
        assertEquals(4, ForgeRegistries.BLOCKS.getKeys().size());
        assertEquals(ChannelAccess.PUBLIC_READ, ModConfig.channelAccess);
        assertEquals("channels", ModConfig.commandName);
        // Suggestions for empty input list every root command Steve may use, and channels is the
        // only one.
        assertEquals(Arrays.asList("channels"), game.server.commandDispatcher
                .getCompletionSuggestions("", new CommandSource(game.world, game.steve)).get().getList());
    }
}
