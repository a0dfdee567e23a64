/*
 * Drives the client screens the way a player would. Placing a block opens the setup screen;
 * clicks, typed text and keys then move through channel selection, new, edit and delete screens,
 * and results are checked both on the server and in the screen's labels. A tick follows each step
 * that sends a message, because the client shows the server's reply only after it. Text that a
 * screen draws can be read only after a render.
 */
package owca.wirelessredstonemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import net.minecraft.block.Blocks;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.math.BlockPos;

import owca.wirelessredstonemod.config.ChannelAccess;
import owca.wirelessredstonemod.gui.screen.ChannelManagementScreen;
import owca.wirelessredstonemod.gui.screen.ChannelSelectionScreen;
import owca.wirelessredstonemod.gui.screen.CustomCheckboxButton;
import owca.wirelessredstonemod.gui.screen.DeleteChannelScreen;
import owca.wirelessredstonemod.gui.screen.EditChannelScreen;
import owca.wirelessredstonemod.gui.screen.NewChannelScreen;
import owca.wirelessredstonemod.gui.screen.TransceiverSetupScreen;
import owca.wirelessredstonemod.init.BlockInit;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;

public class ScreensTest {
    private static final BlockPos POS = new BlockPos(3, 64, 3);
    private static final int ESC = 256;
    private static final int ENTER = 257;

    private Game game;

    private void start(ChannelAccess channelAccess, String... steveChannels) throws Exception {
        // The config map selects channelAccess. The channels named in the call are added as Steve,
        // who is the client's player.
        game = new Game(Collections.singletonMap("channelAccess", channelAccess));
        for (String name : steveChannels) {
            MessageUtil.sendToServer(new ManageChannelMessage(new Channel(name), ManageChannelMessage.ChannelOperationType.ADD));
        }
        Game.tick();
    }

    private void show() throws Exception {
        // The command opens the list on the server side. The tick brings it to the client, and the
        // render fills its drawn text.
        game.command("channels show", game.steve);
        Game.tick();
        Game.render();
    }

    /** The edit and delete buttons of a channel's row. */
    private static List<Widget> rowImageButtons(String label) {
        List<Widget> buttons = Game.screen().getButtons();
        int row = Game.buttonLabels().indexOf(label);
        return buttons.subList(row + 1, row + 3);
    }

    @Test
    public void aTransceiverIsSetUpThroughTheScreens() throws Exception {
        start(ChannelAccess.PUBLIC_READ, "Door");
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, POS, game.steve);
        // A fresh transceiver offers only the two modes.
        assertEquals(Arrays.asList("Transmitter", "Receiver"), Game.buttonLabels());
        Game.click("Transmitter");
        assertTrue(Game.screen() instanceof ChannelSelectionScreen);
        Game.click("Door");
        // Picking a channel sends the setup and closes the screen.
        assertNull(Game.screen());
        assertEquals(TransceiverMode.TRANSMITTER, game.mode(POS));
        assertEquals(game.channel("Door"), NetworkUtil.getChannelByBlockPos(game.world, POS));

        BlockPos receiver = new BlockPos(9, 64, 9);
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, receiver, game.steve);
        Game.click("Receiver");
        Game.click("New");
        assertTrue(Game.screen() instanceof NewChannelScreen);
        Game.render();
        // The first button stays inactive while the name field is empty.
        assertFalse(Game.screen().getButtons().get(0).active);
        Game.type("Lamp");
        // Enter creates the channel and sets up the receiver on it in one step, with no further
        // selection.
        Game.key(ENTER);
        assertNull(Game.screen());
        assertEquals(TransceiverMode.RECEIVER, game.mode(receiver));
        assertEquals("Lamp", NetworkUtil.getChannelByBlockPos(game.world, receiver).getName());

        BlockPos lever = new BlockPos(5, 5, 5);
        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, lever, game.steve);
        // A wireless lever skips the mode choice and goes straight to the channel list, ending up
        // as a transmitter.
        Game.click("Lamp");
        assertEquals(TransceiverMode.TRANSMITTER, game.mode(lever));
    }

    @Test
    public void escCancelsTheSetupOfATransceiver() throws Exception {
        start(ChannelAccess.PUBLIC_READ);
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, POS, game.steve);
        // Esc on the mode screen cancels, and the block is removed again.
        Game.key(ESC);
        assertEquals(Blocks.field_150350_a, game.world.func_180495_p(POS).func_177230_c());
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, POS, game.steve);
        Game.click("Receiver");
        // Esc on the channel list also cancels the whole setup. The two drops are one per
        // cancelled placement.
        Game.key(ESC);
        assertNull(Game.screen());
        assertEquals(Blocks.field_150350_a, game.world.func_180495_p(POS).func_177230_c());
        assertEquals(2, game.world.drops.size());
    }

    @Test
    public void theChannelListIsSearchedAndPaged() throws Exception {
        start(ChannelAccess.PUBLIC_READ, "Door", "Lamp 1", "Lamp 2", "Lamp 3", "Lamp 4", "Lamp 5");
        game.join("Alex");
        // Alex is now the client's player, so this ADD opens the list on his screen.
        MessageUtil.sendToServer(new ManageChannelMessage(new Channel("Gate"), ManageChannelMessage.ChannelOperationType.ADD));
        Game.tick();
        assertTrue(Game.screen() instanceof ChannelManagementScreen);
        List<String> labels = Game.buttonLabels();
        // Channels of other players carry the owner's name in brackets, and Alex's own Gate does
        // not. There are seven channels in the order added, with Lamp 4 ending page 1 and Lamp 5
        // starting page 2, so each page holds five rows: 1/2 and 2/2.
        assertTrue(labels.containsAll(Arrays.asList("Door (Steve)", "Lamp 4 (Steve)", "<", ">")));
        assertTrue(Game.render().contains("1/2"));
        Game.click(">");
        assertTrue(Game.buttonLabels().containsAll(Arrays.asList("Lamp 5 (Steve)", "Gate")));
        assertTrue(Game.render().contains("2/2"));
        // Next on the last page wraps to page 1, and back on page 1 wraps to the last page.
        Game.click(">");
        assertTrue(Game.render().contains("1/2"));
        Game.click("<");
        assertTrue(Game.render().contains("2/2"));

        // The search ignores case. The five matches fit one page, so the page buttons are gone and
        // only New follows them.
        Game.type("lAmP");
        assertEquals(Arrays.asList("Lamp 1 (Steve)", "Lamp 2 (Steve)", "Lamp 3 (Steve)", "Lamp 4 (Steve)", "Lamp 5 (Steve)", "New"), Game.buttonLabels());
        Game.type("x");
        // With lAmPx typed, nothing matches and the list shows the empty message instead of rows.
        assertTrue(Game.render().contains("No channels found"));
    }

    @Test
    public void channelsAreAddedEditedAndDeletedFromTheList() throws Exception {
        start(ChannelAccess.PUBLIC_READ, "Door", "Lamp");
        show();
        Game.click("New");
        Game.type("Gate");
        // Done on a new channel opened from the list goes back to the list, and the list now holds
        // Gate.
        Game.click("Done");
        assertTrue(Game.buttonLabels().contains("Gate"));

        // Index 0 of the row buttons is the edit button.
        Game.click(rowImageButtons("Door").get(0));
        assertTrue(Game.screen() instanceof EditChannelScreen);
        for (int i = 0; i < 4; i++) {
            Game.key(259);
        }
        Game.type("lamp");
        // lamp clashes with the existing Lamp because names are compared ignoring case, and Done
        // stays inactive.
        assertTrue(Game.render().contains("This channel name is already used"));
        assertFalse(Game.screen().getButtons().get(0).active);
        for (int i = 0; i < 4; i++) {
            Game.key(259);
        }
        Game.type("Porch");
        Game.click("Done");
        assertTrue(Game.screen() instanceof ChannelManagementScreen);
        // The new name has reached the server's data.
        assertEquals("Porch", game.channel("Porch").getName());
        assertTrue(Game.buttonLabels().contains("Porch"));

        Game.click(rowImageButtons("Porch").get(1));
        assertTrue(Game.screen() instanceof DeleteChannelScreen);
        // Cancel goes back to the list and keeps the channel.
        Game.click("Cancel");
        assertTrue(Game.buttonLabels().contains("Porch"));
        Game.click(rowImageButtons("Porch").get(1));
        // Delete removes the channel on the server and from the list.
        Game.click("Delete");
        assertNull(game.channel("Porch"));
        assertFalse(Game.buttonLabels().contains("Porch"));
    }

    @Test
    public void othersChannelsAreEditableOnlyWithPublicWrite() throws Exception {
        for (ChannelAccess channelAccess : Arrays.asList(ChannelAccess.PUBLIC_READ, ChannelAccess.PUBLIC_WRITE)) {
            start(channelAccess, "Door");
            // Alex joins and opens the list, so Steve's Door is another player's channel to him.
            game.command("channels show", game.join("Alex"));
            Game.tick();
            long imageButtons = Game.screen().getButtons().stream().filter(b -> b instanceof ImageButton).count();
            // Edit and delete are the image buttons of a row. For the one row of Door that gives 2
            // when the setting allows writing and 0 otherwise.
            assertEquals(channelAccess.canWrite ? 2 : 0, imageButtons);
        }
    }

    @Test
    public void aNewChannelNameMustDifferInAnyCase() throws Exception {
        start(ChannelAccess.PUBLIC_READ, "Lamp");
        show();
        Game.click("New");
        Game.type("lamp");
        assertTrue(Game.render().contains("This channel name is already used"));
        // Enter with a clashing name neither closes the screen nor creates anything, and the Done
        // click after it adds nothing either, so one channel remains.
        Game.key(ENTER);
        assertTrue(Game.screen() instanceof NewChannelScreen);
        Game.click("Done");
        assertEquals(1, NetworkSavedData.get(game.world).getPermittedChannels(game.steve).size());
    }

    @Test
    public void aCheckboxPressGoesToItsCallback() {
        List<CustomCheckboxButton> pressed = new ArrayList<>();
        CustomCheckboxButton checkbox = new CustomCheckboxButton(0, 0, 20, 20, "", false, pressed::add);
        // onPress hands the checkbox itself to the callback. The value read next is still false,
        // so only toggle turns it true.
        checkbox.onPress();
        assertEquals(Collections.singletonList(checkbox), pressed);
        assertFalse(checkbox.func_212942_a());
        checkbox.toggle();
        assertTrue(checkbox.func_212942_a());
    }
}
