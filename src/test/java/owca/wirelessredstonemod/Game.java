package owca.wirelessredstonemod;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.RegistryObject;

import owca.wirelessredstonemod.init.BlockInit;
import owca.wirelessredstonemod.network.messages.SetupTransceiverMessage;
import owca.wirelessredstonemod.objects.blocks.TransceiverBlock;

/**
 * The game stand-in with the mod loaded, a player "Steve" in the overworld and the client
 * connected as him; what a player does, in a line each.
 */
class Game {
    final MinecraftServer server;
    final ServerWorld world;
    final ServerPlayerEntity steve;

    Game() throws Exception {
        this(Collections.emptyMap());
    }

    /**
     * Keys such as "channelAccess" and "commandName" go to the mod's server config; an empty map
     * gives the defaults.
     */
    Game(Map<String, ?> serverConfig) throws Exception {
        server = MinecraftServer.start(WirelessRedstoneMod.class, serverConfig);
        world = server.world;
        // Steve joins last, so the client starts out acting as him.
        steve = join("Steve");
    }

    /** A player joins the overworld and the client connects as that player. */
    ServerPlayerEntity join(String name) {
        ServerPlayerEntity player = server.addPlayer(world, name);
        // The client acts as the newest player, and later messages and screens are that player's,
        // until the next join.
        server.connect(player);
        return player;
    }

    static void tick() {
        Minecraft.func_71410_x().func_71407_l();
    }

    /** The player walks up beside the position and places the item there. */
    void place(RegistryObject<Item> item, BlockPos pos, PlayerEntity player) {
        // Standing one block east keeps the player within reach for the setup that follows.
        player.position = Direction.EAST.offset(pos);
        ((BlockItem) item.get()).func_195942_a(new BlockItemUseContext(world, player, new ItemStack(item.get(), 1), pos));
        // The tick lets the setup screen that placing opens appear before the caller looks for it.
        tick();
    }

    /** The client answers the setup screen for this position. */
    static void setUp(BlockPos pos, TransceiverMode mode, Channel channel) {
        MessageUtil.sendToServer(new SetupTransceiverMessage(pos, mode, channel));
        tick();
    }

    /** Places a transceiver and sets it up as the client's player. */
    void transceiver(BlockPos pos, TransceiverMode mode, Channel channel) {
        // Placed by the client's own player, so the setup message comes from the player who placed
        // it.
        place(BlockInit.TRANSCEIVER_BLOCK_ITEM, pos, Minecraft.func_71410_x().field_71439_g.field_71174_a.serverPlayer);
        setUp(pos, mode, channel);
    }

    Channel channel(String name) {
        // Searches only the channels Steve may see, by exact name; null if there is none.
        return NetworkSavedData.get(world).getPermittedChannels(steve).stream().filter(c -> c.getName().equals(name)).findFirst().orElse(null);
    }

    void rightClick(BlockPos pos, PlayerEntity player) {
        BlockState state = world.func_180495_p(pos);
        state.func_177230_c().func_225533_a_(state, world, pos, player, Hand.MAIN_HAND, null);
    }

    /** The same click as the client sees it. */
    void rightClickOnClient(BlockPos pos) {
        World clientWorld = Minecraft.func_71410_x().field_71441_e;
        // The state comes from the server world, but the click goes to the client world and client
        // player, which answer with a chat status line.
        BlockState state = world.func_180495_p(pos);
        state.func_177230_c().func_225533_a_(state, clientWorld, pos, Minecraft.func_71410_x().field_71439_g, Hand.MAIN_HAND, null);
        tick();
    }

    int power(BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        return state.func_177230_c().func_180656_a(state, world, pos, Direction.UP);
    }

    TransceiverMode mode(BlockPos pos) {
        return world.func_180495_p(pos).func_177229_b(TransceiverBlock.MODE);
    }

    int command(String input, ServerPlayerEntity player) throws Exception {
        // Parse failures throw CommandSyntaxException; a refusal sent as a chat message returns
        // normally.
        return server.commandDispatcher.execute(input, new CommandSource(world, player));
    }

    static Screen screen() {
        return Minecraft.func_71410_x().field_71462_r;
    }

    static List<String> buttonLabels() {
        return screen().getButtons().stream().map(Widget::getMessage).collect(Collectors.toList());
    }

    /** Clicks the screen where the button with this label is. */
    static void click(String label) {
        // Picks the first button with this label; an AssertionError means the label is not on
        // screen.
        Widget button = screen().getButtons().stream().filter(b -> b.getMessage().equals(label)).findFirst().orElseThrow(AssertionError::new);
        click(button);
    }

    static void click(Widget button) {
        // One pixel inside the button's top-left corner, with mouse button 0.
        screen().mouseClicked(button.x + 1, button.y + 1, 0);
        tick();
    }

    /** Each character as the game sends it, a key press and then the character. */
    static void type(String text) {
        for (char c : text.toCharArray()) {
            // Letter key codes are the upper-case characters.
            screen().keyPressed(Character.toUpperCase(c), 0, 0);
            screen().charTyped(c, 0);
        }
        // Re-renders with no tick, so the returned text shows the screen after typing.
        render();
    }

    static void key(int keyCode) {
        screen().keyPressed(keyCode, 0, 0);
        tick();
    }

    static List<String> render() {
        screen().render(0, 0, 0);
        return screen().drawnText;
    }
}
