/*
 * Tests for the channel command and for how the channelAccess setting decides which channels a
 * player sees. The start helper builds a game with that setting, adds two channels as Steve and
 * one as Alex. Checks on visibility read the server's saved data directly, while checks on screens
 * and chat messages read what the client or player received. Failures that the command reports in
 * chat are told apart from syntax errors, which the dispatcher throws.
 */
package owca.wirelessredstonemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;

import owca.wirelessredstonemod.config.ChannelAccess;
import owca.wirelessredstonemod.gui.screen.ChannelManagementScreen;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;

public class ChannelAccessCommandTest {
    private Game game;
    private ServerPlayerEntity alex;

    /** Steve owns "My Lamp" and "Door", Alex owns "Fence"; the client is Alex's. */
    private void start(ChannelAccess channelAccess) throws Exception {
        // The map is passed as the server config, so the chosen channelAccess applies from the
        // first message on.
        game = new Game(Collections.singletonMap("channelAccess", channelAccess));
        for (String name : Arrays.asList("My Lamp", "Door")) {
            // The client is still connected as Steve here, so the server records Steve as the
            // owner of both channels.
            MessageUtil.sendToServer(new ManageChannelMessage(new Channel(name), ManageChannelMessage.ChannelOperationType.ADD));
        }
        // join also connects the client as Alex, so the next ADD creates a channel owned by Alex
        // and later screens are his.
        alex = game.join("Alex");
        MessageUtil.sendToServer(new ManageChannelMessage(new Channel("Fence"), ManageChannelMessage.ChannelOperationType.ADD));
        // After this tick the client shows the channel list that the last ADD opened. The first
        // test closes it before going on.
        Game.tick();
    }

    private List<String> visibleTo(PlayerEntity player) {
        // Reads the server's data, not the client, so no tick is needed. The expected lists in
        // these tests follow the order in which the channels were added.
        return NetworkSavedData.get(game.world).getPermittedChannels(player).stream().map(Channel::getName).collect(Collectors.toList());
    }

    /**
     * Passes only when the dispatcher throws a syntax error. A command that runs and reports a
     * failure in chat does not count, so those cases are checked through the player's messages.
     */
    private void assertCommandError(String input, ServerPlayerEntity player) throws Exception {
        try {
            game.command(input, player);
            fail(input);
        } catch (CommandSyntaxException expected) {
        }
    }

    @Test
    public void showOpensTheChannelListOfThePlayer() throws Exception {
        start(ChannelAccess.PRIVATE);
        Game.screen().onClose();
        game.command("channels show", alex);
        Game.tick();
        assertTrue(Game.screen() instanceof ChannelManagementScreen);
        assertTrue(Game.buttonLabels().contains("Fence"));
        assertFalse(Game.buttonLabels().contains("Door"));

        Game.screen().onClose();
        // With no player behind the source, show is a command error, and after the tick no screen
        // has opened.
        assertCommandError("channels show", null);
        Game.tick();
        assertNull(Game.screen());
    }

    @Test
    public void grantAndRevokeChangeWhoSeesTheInvokersChannels() throws Exception {
        start(ChannelAccess.PRIVATE);
        assertEquals(Collections.singletonList("Fence"), visibleTo(alex));
        // Steve owns My Lamp, so the grant makes it visible to Alex next to his own Fence.
        game.command("channels grant \"My Lamp\" @a", game.steve);
        assertEquals(Arrays.asList("My Lamp", "Fence"), visibleTo(alex));
        assertEquals("Granted access to 1 channel(s) for 1 player(s)", game.steve.messages.get(0));

        // Quoted @all stands for all of the invoker's channels. Revoking it from Alex removes both
        // of Steve's channels, which is the 2 in the reply, and Alex keeps Fence.
        game.command("channels revoke \"@all\" Alex", game.steve);
        assertEquals(Collections.singletonList("Fence"), visibleTo(alex));
        assertEquals("Revoked access to 2 channel(s) from 1 player(s)", game.steve.messages.get(1));
        game.command("channels grant \"@all\" Alex", game.steve);
        assertEquals(Arrays.asList("My Lamp", "Door", "Fence"), visibleTo(alex));
    }

    @Test
    public void onlyTheOwnerMayGrantAChannel() throws Exception {
        start(ChannelAccess.PRIVATE);
        game.command("channels grant Door Alex", game.steve);
        // Alex does not own Door, so the revoke runs but only answers in chat. Door stays visible.
        game.command("channels revoke Door Alex", alex);
        assertEquals("You do not own this channel", alex.messages.get(0));
        assertEquals(Arrays.asList("Door", "Fence"), visibleTo(alex));
    }

    @Test
    public void grantAndRevokeAreDisabledForPublicChannels() throws Exception {
        for (ChannelAccess channelAccess : Arrays.asList(ChannelAccess.PUBLIC_READ, ChannelAccess.PUBLIC_WRITE)) {
            // A new game is started for each setting, so the message list holds only these two
            // replies.
            start(channelAccess);
            game.command("channels grant Door Alex", game.steve);
            game.command("channels revoke Door Alex", game.steve);
            assertEquals(Collections.nCopies(2, "Channel permissions are disabled on this server"), game.steve.messages);
            // Under either public setting Alex already sees all three channels, and the refused
            // commands change nothing.
            assertEquals(Arrays.asList("My Lamp", "Door", "Fence"), visibleTo(alex));
        }
    }

    @Test
    public void aMissingArgumentOrUnknownPlayerIsACommandError() throws Exception {
        start(ChannelAccess.PRIVATE);
        // A missing player argument, an unknown player name and a revoke with no channel each fail
        // to parse. None of them changes who sees what.
        assertCommandError("channels grant Door", game.steve);
        assertCommandError("channels grant Door Nobody", game.steve);
        assertCommandError("channels revoke", game.steve);
        assertEquals(Collections.singletonList("Fence"), visibleTo(alex));
    }

    @Test
    public void tabOffersTheVisibleChannelsAndAll() throws Exception {
        start(ChannelAccess.PRIVATE);
        game.command("channels grant \"My Lamp\" Alex", game.steve);
        CommandSource source = new CommandSource(game.world, alex);
        // Only channels visible to Alex are offered, so Door is absent. Names containing a space
        // come quoted, plain names do not, and quoted @all comes last.
        assertEquals(Arrays.asList("\"My Lamp\"", "Fence", "\"@all\""),
                game.server.commandDispatcher.getCompletionSuggestions("channels grant ", source).get().getList());
        // The typed f still matches Fence, so the prefix filter ignores case.
        assertEquals(Arrays.asList("Fence"), game.server.commandDispatcher.getCompletionSuggestions("channels revoke f", source).get().getList());
    }

    @Test
    public void channelAccessDecidesWhoSeesAChannel() throws Exception {
        start(ChannelAccess.PUBLIC_READ);
        assertEquals(Arrays.asList("My Lamp", "Door", "Fence"), visibleTo(alex));
        // The setting is switched on the running server, and the next call already filters by
        // owner and grant, with no restart.
        game.server.loadConfig(Collections.singletonMap("channelAccess", ChannelAccess.PRIVATE));
        assertEquals(Collections.singletonList("Fence"), visibleTo(alex));
        assertEquals(Arrays.asList("My Lamp", "Door"), visibleTo(game.steve));
    }

    @Test
    public void commandNameRenamesTheCommand() throws Exception {
        // Only commandName is set here, so channelAccess keeps its default.
        game = new Game(Collections.singletonMap("commandName", "wr"));
        game.command("wr show", game.steve);
        Game.tick();
        assertTrue(Game.screen() instanceof ChannelManagementScreen);
        // After the rename the old root name no longer parses.
        assertCommandError("channels show", game.steve);
    }
}
