/*
 * Tests for the server side of the wireless network: setting up transceivers and wireless blocks
 * on channels, power flowing from transmitters to receivers, and what breaking, cancelling,
 * renaming and deleting do. They also cover status messages on the client and saved data across a
 * reload and across dimensions. Each test gets a fresh Game through the constructor. door() builds
 * the common layout of one transmitter with a lever beside it and one distant receiver on Door.
 * Setups go through client messages, so the player first places or walks up to each position.
 */
package owca.wirelessredstonemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import org.junit.Test;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.PressurePlateBlock;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.dimension.DimensionType;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.gui.screen.ChannelManagementScreen;
import owca.wirelessredstonemod.gui.screen.ChannelSelectionScreen;
import owca.wirelessredstonemod.gui.screen.TransceiverSetupScreen;
import owca.wirelessredstonemod.init.BlockInit;
import owca.wirelessredstonemod.network.messages.ManageChannelMessage;
import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;

public class WirelessNetworkTest {
    /**
     * The lever sits next to the transmitter. The receivers are 50 blocks away on opposite sides,
     * so any power they show comes over the channel and not from a neighbouring block.
     */
    private static final BlockPos TRANSMITTER = new BlockPos(0, 64, 0);
    private static final BlockPos LEVER = new BlockPos(1, 64, 0);
    private static final BlockPos RECEIVER = new BlockPos(50, 64, 0);
    private static final BlockPos RECEIVER_2 = new BlockPos(-50, 64, 7);

    private final Game game;

    /**
     * JUnit makes a new instance for every test method, so each test starts with empty saved data;
     * that is why the first channel gets id 1.
     */
    public WirelessNetworkTest() throws Exception {
        game = new Game();
    }

    /** A transmitter with a vanilla lever beside it and a receiver, both on channel "Door". */
    private Channel door() {
        // A Channel without an id makes this setup create Door, with Steve as its owner.
        game.transceiver(TRANSMITTER, TransceiverMode.TRANSMITTER, new Channel("Door"));
        // The lever is added after the transmitter is set up and starts off.
        game.world.func_175656_a(LEVER, Blocks.field_150442_at.func_176223_P());
        // game.channel returns the saved copy with its id. Channel equality goes by id, so the
        // receiver joins the transmitter's channel.
        game.transceiver(RECEIVER, TransceiverMode.RECEIVER, game.channel("Door"));
        return game.channel("Door");
    }

    @Test
    public void setupRegistersThePositionOnANewOrExistingChannel() {
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, TRANSMITTER, game.steve);
        assertTrue(Game.screen() instanceof TransceiverSetupScreen);
        Game.setUp(TRANSMITTER, TransceiverMode.TRANSMITTER, new Channel("Door"));
        Channel door = game.channel("Door");
        // The first channel of a fresh world gets id 1.
        assertEquals(Long.valueOf(1), door.getId());
        assertEquals("Steve", door.getOwner());
        assertEquals(TransceiverMode.TRANSMITTER, game.mode(TRANSMITTER));
        assertEquals(door, NetworkUtil.getChannelByBlockPos(game.world, TRANSMITTER));

        game.transceiver(RECEIVER, TransceiverMode.RECEIVER, door);
        assertEquals(TransceiverMode.RECEIVER, game.mode(RECEIVER));
        assertEquals(door, NetworkUtil.getChannelByBlockPos(game.world, RECEIVER));
        // Setting up the receiver with the existing channel adds no second channel.
        assertEquals(1, NetworkSavedData.get(game.world).getPermittedChannels(game.steve).size());

        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, LEVER, game.steve);
        // A wireless lever opens the channel list straight away, without asking for a mode.
        assertTrue(Game.screen() instanceof ChannelSelectionScreen);
    }

    @Test
    public void aPoweredTransmitterPowersEveryReceiverOfItsChannel() {
        door();
        game.transceiver(RECEIVER_2, TransceiverMode.RECEIVER, game.channel("Door"));
        BlockPos otherReceiver = new BlockPos(9, 9, 9);
        // A receiver on another channel is added so the test can show it stays at 0.
        game.transceiver(otherReceiver, TransceiverMode.RECEIVER, new Channel("Other"));
        assertEquals(0, game.power(RECEIVER));

        game.rightClick(LEVER, game.steve);
        assertEquals(15, game.power(RECEIVER));
        assertEquals(15, game.power(RECEIVER_2));
        assertTrue(game.world.func_180495_p(RECEIVER).func_177229_b(TransceiverBlock.POWERED));
        assertEquals(0, game.power(otherReceiver));
        // Only receivers give out power. The transmitter reads 0 even while its lever is on.
        assertEquals("a transmitter gives no power itself", 0, game.power(TRANSMITTER));

        game.rightClick(LEVER, game.steve);
        assertEquals(0, game.power(RECEIVER));
        assertEquals(0, game.power(RECEIVER_2));
    }

    @Test
    public void receiversStayOnWhileAnyTransmitterIsPowered() {
        Channel door = door();
        BlockPos secondTransmitter = new BlockPos(20, 64, 0);
        BlockPos secondLever = new BlockPos(20, 65, 0);
        game.world.func_175656_a(secondLever, Blocks.field_150442_at.func_176223_P());
        game.transceiver(secondTransmitter, TransceiverMode.TRANSMITTER, door);

        // Trace: lever 1 on, then lever 2 on, then lever 1 off. The receiver still reads 15
        // because the second transmitter is powered, and it drops to 0 only once lever 2 is off
        // too.
        game.rightClick(LEVER, game.steve);
        game.rightClick(secondLever, game.steve);
        game.rightClick(LEVER, game.steve);
        assertEquals(15, game.power(RECEIVER));
        game.rightClick(secondLever, game.steve);
        assertEquals(0, game.power(RECEIVER));
    }

    @Test
    public void aTransmitterPlacedBesideALeverThatIsOnStartsPowered() {
        // The lever is on before the transmitter exists, so the transmitter has to read its
        // neighbours when it is set up and not only on later changes.
        game.world.func_175656_a(LEVER, Blocks.field_150442_at.func_176223_P().func_206870_a(TransceiverBlock.POWERED, true));
        game.transceiver(TRANSMITTER, TransceiverMode.TRANSMITTER, new Channel("Door"));
        game.transceiver(RECEIVER, TransceiverMode.RECEIVER, game.channel("Door"));
        assertEquals(15, game.power(RECEIVER));
    }

    @Test
    public void anIdleTransceiverBesideALeverSendsNothing() {
        // Placed but never set up, the transceiver stays idle. Using the lever creates no channel
        // and sends nothing.
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, TRANSMITTER, game.steve);
        game.world.func_175656_a(LEVER, Blocks.field_150442_at.func_176223_P());
        game.rightClick(LEVER, game.steve);
        assertEquals(TransceiverMode.IDLE, game.mode(TRANSMITTER));
        assertTrue(NetworkSavedData.get(game.world).getPermittedChannels(game.steve).isEmpty());
    }

    @Test
    public void wirelessLeverButtonAndPlateTransmitOnTheirChannel() {
        // The receiver's setup creates Door, and the three wireless blocks are then set up as
        // transmitters on it.
        game.transceiver(RECEIVER, TransceiverMode.RECEIVER, new Channel("Door"));
        Channel door = game.channel("Door");
        BlockPos lever = new BlockPos(1, 1, 1);
        BlockPos button = new BlockPos(2, 2, 2);
        BlockPos plate = new BlockPos(3, 3, 3);
        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, lever, game.steve);
        Game.setUp(lever, TransceiverMode.TRANSMITTER, door);
        game.place(BlockInit.WIRELESS_WOOD_BUTTON_BLOCK_ITEM, button, game.steve);
        Game.setUp(button, TransceiverMode.TRANSMITTER, door);
        game.place(BlockInit.WIRELESS_PRESSURE_PLATE_BLOCK_ITEM, plate, game.steve);
        Game.setUp(plate, TransceiverMode.TRANSMITTER, door);

        game.rightClick(lever, game.steve);
        assertEquals(15, game.power(RECEIVER));
        game.rightClick(lever, game.steve);
        assertEquals(0, game.power(RECEIVER));

        game.rightClick(button, game.steve);
        assertEquals(15, game.power(RECEIVER));
        BlockState pressed = game.world.func_180495_p(button);
        // The second call on the pressed button releases it at once, and the receiver drops to 0
        // with it.
        pressed.func_177230_c().func_225534_a_(pressed, game.world, button, new Random());
        assertEquals(0, game.power(RECEIVER));

        // Standing on the plate is what the next call detects. With position set to null nobody is
        // on it, so the later call turns the plate off.
        game.steve.position = plate;
        PressurePlateBlock plateBlock = (PressurePlateBlock) BlockInit.WIRELESS_PRESSURE_PLATE_BLOCK.get();
        plateBlock.func_196262_a(game.world.func_180495_p(plate), game.world, plate, game.steve);
        assertEquals(15, game.power(RECEIVER));
        game.steve.position = null;
        plateBlock.func_225534_a_(game.world.func_180495_p(plate), game.world, plate, new Random());
        assertEquals(0, game.power(RECEIVER));
    }

    @Test
    public void wirelessBlocksInNoChannelWorkAsPlainOnes() {
        BlockPos lever = new BlockPos(1, 1, 1);
        BlockPos button = new BlockPos(2, 2, 2);
        BlockPos plate = new BlockPos(3, 3, 3);
        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, lever, game.steve);
        game.place(BlockInit.WIRELESS_WOOD_BUTTON_BLOCK_ITEM, button, game.steve);
        game.place(BlockInit.WIRELESS_PRESSURE_PLATE_BLOCK_ITEM, plate, game.steve);

        game.rightClick(lever, game.steve);
        game.rightClick(button, game.steve);
        game.steve.position = plate;
        ((PressurePlateBlock) BlockInit.WIRELESS_PRESSURE_PLATE_BLOCK.get()).func_196262_a(game.world.func_180495_p(plate), game.world, plate, game.steve);
        for (BlockPos pos : Arrays.asList(lever, button, plate)) {
            assertEquals(15, game.power(pos));
        }
        BlockState pressed = game.world.func_180495_p(button);
        pressed.func_177230_c().func_225534_a_(pressed, game.world, button, new Random());
        assertEquals(0, game.power(button));
    }

    @Test
    public void breakingATransmitterOrReceiverUnregistersIt() {
        door();
        game.rightClick(LEVER, game.steve);
        // Removing the receiver unregisters it, so no channel is found at its position.
        game.world.func_217377_a(RECEIVER, false);
        assertNull(NetworkUtil.getChannelByBlockPos(game.world, RECEIVER));

        // A receiver set up on a channel whose transmitter is already on reads 15 straight away.
        game.transceiver(RECEIVER, TransceiverMode.RECEIVER, game.channel("Door"));
        assertEquals(15, game.power(RECEIVER));
        // Removing the only powered transmitter unregisters it and turns the receiver off.
        game.world.func_217377_a(TRANSMITTER, false);
        assertNull(NetworkUtil.getChannelByBlockPos(game.world, TRANSMITTER));
        assertEquals(0, game.power(RECEIVER));
    }

    @Test
    public void receiversFollowTheTransmittersThatAreLeft() {
        Channel door = door();
        BlockPos wirelessLever = new BlockPos(5, 5, 5);
        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, wirelessLever, game.steve);
        Game.setUp(wirelessLever, TransceiverMode.TRANSMITTER, door);
        game.rightClick(LEVER, game.steve);
        game.rightClick(wirelessLever, game.steve);

        // The wireless lever still powers Door, so the receiver stays at 15 until that transmitter
        // is removed too.
        game.world.func_217377_a(TRANSMITTER, false);
        assertEquals(15, game.power(RECEIVER));
        game.world.func_217377_a(wirelessLever, false);
        assertNull(NetworkUtil.getChannelByBlockPos(game.world, wirelessLever));
        assertEquals(0, game.power(RECEIVER));
    }

    @Test
    public void cancellingTheSetupRemovesAndDropsTheTransceiverOnly() {
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, TRANSMITTER, game.steve);
        // IDLE with a null channel is a cancel: the transceiver is removed and exactly one
        // transceiver item drops.
        Game.setUp(TRANSMITTER, TransceiverMode.IDLE, null);
        assertEquals(Blocks.field_150350_a, game.world.func_180495_p(TRANSMITTER).func_177230_c());
        assertEquals(1, game.world.drops.size());
        assertEquals(BlockInit.TRANSCEIVER_BLOCK_ITEM.get(), game.world.drops.get(0).func_77973_b());

        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, LEVER, game.steve);
        BlockState lever = game.world.func_180495_p(LEVER);
        Game.setUp(LEVER, TransceiverMode.IDLE, null);
        // Cancelling on a wireless lever leaves the lever in place and drops nothing more.
        assertEquals(lever, game.world.func_180495_p(LEVER));
        assertEquals(1, game.world.drops.size());

        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, TRANSMITTER, game.steve);
        // The player now stands 50 blocks away, so this cancel is ignored. The block stays and the
        // drop count stays at 1.
        game.steve.position = RECEIVER;
        Game.setUp(TRANSMITTER, TransceiverMode.IDLE, null);
        assertEquals("out of reach", BlockInit.TRANSCEIVER_BLOCK.get(), game.world.func_180495_p(TRANSMITTER).func_177230_c());
        assertEquals(1, game.world.drops.size());
    }

    @Test
    public void aRightClickOnTheClientShowsTheStatus() {
        door();
        game.rightClickOnClient(TRANSMITTER);
        // The status line gives the mode and the channel name. Steve owns Door, so there is no
        // owner suffix.
        assertEquals(Collections.singletonList("Mode: Transmitter, channel: Door"), Minecraft.func_71410_x().field_71439_g.messages);

        ServerPlayerEntity alex = game.join("Alex");
        game.place(BlockInit.TRANSCEIVER_BLOCK_ITEM, new BlockPos(0, 70, 0), alex);
        // Alex sees Steve's channel with the owner in brackets, and an idle transceiver shows n/a.
        game.rightClickOnClient(RECEIVER);
        game.rightClickOnClient(new BlockPos(0, 70, 0));
        assertEquals(Arrays.asList("Mode: Receiver, channel: Door (Steve)", "Mode: Idle, channel: n/a"),
                Minecraft.func_71410_x().field_71439_g.messages);
    }

    @Test
    public void ctrlRightClickOnAWirelessBlockShowsTheStatus() {
        game.place(BlockInit.WIRELESS_LEVER_BLOCK_ITEM, LEVER, game.steve);
        Game.setUp(LEVER, TransceiverMode.TRANSMITTER, new Channel("Door"));
        // Without ctrl, a right click on a wireless lever produces no status message.
        game.rightClickOnClient(LEVER);
        assertTrue(Minecraft.func_71410_x().field_71439_g.messages.isEmpty());
        Minecraft.func_71410_x().field_195559_v.controlDown = true;
        game.rightClickOnClient(LEVER);
        // Ctrl is released right after, so only the one click sees it held.
        Minecraft.func_71410_x().field_195559_v.controlDown = false;
        assertEquals(Collections.singletonList("Mode: Transmitter, channel: Door"), Minecraft.func_71410_x().field_71439_g.messages);
    }

    @Test
    public void channelsAreAddedRenamedAndDeleted() {
        Channel door = door();
        game.rightClick(LEVER, game.steve);
        MessageUtil.sendToServer(new ManageChannelMessage(new Channel("Lamp"), ManageChannelMessage.ChannelOperationType.ADD));
        Game.tick();
        assertEquals("Steve", game.channel("Lamp").getOwner());
        // Adding a channel opens the list on the client, and the new channel is shown there.
        assertTrue(Game.screen() instanceof ChannelManagementScreen);
        assertTrue(Game.buttonLabels().contains("Lamp"));

        // Renaming changes the name on the client's copy and sends it with the same id. Every
        // transceiver on the channel then shows the new name, and the old name finds nothing.
        door.setName("Gate");
        MessageUtil.sendToServer(new ManageChannelMessage(door, ManageChannelMessage.ChannelOperationType.RENAME));
        assertEquals("Gate", NetworkUtil.getChannelByBlockPos(game.world, TRANSMITTER).getName());
        assertEquals("Gate", NetworkUtil.getChannelByBlockPos(game.world, RECEIVER).getName());
        assertNull(game.channel("Door"));

        // Deleting sets every transceiver on the channel to idle and turns the receiver off. Using
        // the lever afterwards no longer reaches it.
        MessageUtil.sendToServer(new ManageChannelMessage(door, ManageChannelMessage.ChannelOperationType.DELETE));
        assertNull(game.channel("Gate"));
        assertEquals(TransceiverMode.IDLE, game.mode(TRANSMITTER));
        assertEquals(TransceiverMode.IDLE, game.mode(RECEIVER));
        assertEquals(0, game.power(RECEIVER));
        game.rightClick(LEVER, game.steve);
        game.rightClick(LEVER, game.steve);
        assertEquals(0, game.power(RECEIVER));
    }

    @Test
    public void savedDataSurvivesASaveAndReload() throws Exception {
        door();
        // true grants Alex access to Door, as the check under PRIVATE below shows.
        NetworkSavedData.get(game.world).changeAccess(game.steve, Collections.singletonList(game.channel("Door")),
                new java.util.ArrayList<>(Collections.singletonList("Alex")), true);
        // The world is rebuilt from its saved data. Transceivers, the grant and the id counter
        // must all come back.
        ServerWorld reloaded = game.world.reload();
        ServerPlayerEntity alex = game.server.addPlayer(reloaded, "Alex");
        NetworkSavedData data = NetworkSavedData.get(reloaded);

        BlockState lever = reloaded.func_180495_p(LEVER);
        // Alex uses the lever in the reloaded world, and the receiver there reads 15.
        lever.func_177230_c().func_225533_a_(lever, reloaded, LEVER, alex, null, null);
        BlockState receiver = reloaded.func_180495_p(RECEIVER);
        assertEquals(15, receiver.func_177230_c().func_180656_a(receiver, reloaded, RECEIVER, null));
        // Switching to PRIVATE only after the reload means Alex sees Door only through the saved
        // grant.
        game.server.loadConfig(Collections.singletonMap("channelAccess", owca.wirelessredstonemod.config.ChannelAccess.PRIVATE));
        assertEquals("Door", data.getPermittedChannels(alex).get(0).getName());

        Channel lamp = new Channel("Lamp");
        data.addChannel(lamp);
        // The id counter survived the reload, so the next channel gets 2 and not 1 again.
        assertEquals(Long.valueOf(2), lamp.getId());
    }

    @Test
    public void eachDimensionKeepsItsOwnData() {
        door();
        // A new world in another dimension has its own saved data: empty, and not equal to the
        // overworld's.
        ServerWorld nether = new ServerWorld(DimensionType.THE_NETHER, Collections.emptyMap());
        assertTrue(NetworkSavedData.get(nether).getPermittedChannels(game.steve).isEmpty());
        assertNotEquals(NetworkSavedData.get(nether), NetworkSavedData.get(game.world));
    }
}
