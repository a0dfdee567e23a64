/*
 * Builds a Brigadier command tree under the configurable root name, with a show branch and grant
 * and revoke branches, and runs each branch against the world's NetworkSavedData. Show sends the
 * caller's permitted channels to their client in an OpenChannelsScreenMessage. Grant and revoke
 * turn a channel name, or @all, into channels the caller owns, and pass them with the selected
 * players' profile names to changeAccess. Channel name suggestions come from the same
 * permitted-channel list plus the @all keyword.
 */
package owca.wirelessredstonemod;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.server.ServerWorld;

import owca.wirelessredstonemod.config.ChannelAccess;
import owca.wirelessredstonemod.config.ModConfig;
import owca.wirelessredstonemod.network.messages.OpenChannelsScreenMessage;

/**
 * Access command reference (the command name is configurable):
 * /&lt;command&gt; show
 * /&lt;command&gt; grant &lt;channel&gt; &lt;players&gt;
 * /&lt;command&gt; revoke &lt;channel&gt; &lt;players&gt;
 * <p>For channel name the keyword "@all" can be used instead which means all channels owned by the invoking player</p>
 */
public class ChannelAccessCommand {
    public static final String ALL_CHANNELS_KEYWORD = "@all";
    public static final String CHANNEL_KEYWORD = "channel";
    public static final String PLAYERS_KEYWORD = "players";
    public static final String GRANT_KEYWORD = "grant";
    public static final String REVOKE_KEYWORD = "revoke";
    public static final String SHOW_KEYWORD = "show";

    /**
     * One root literal is registered; grant and revoke share the permissionCommand builder and
     * differ only in the boolean passed to execute.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {
        final LiteralArgumentBuilder<CommandSource> command = Commands.func_197057_a(ModConfig.commandName)
                .then(ChannelAccessCommand.showCommand())
                .then(ChannelAccessCommand.permissionCommand(ChannelAccessCommand.GRANT_KEYWORD, true))
                .then(ChannelAccessCommand.permissionCommand(ChannelAccessCommand.REVOKE_KEYWORD, false));
        dispatcher.register(command);
    }

    /**
     * Nests the keyword, then a single-word-or-quoted string channel argument, then a players
     * selector, so a grant or revoke only executes when both arguments are given; the lambda
     * captures the grant flag.
     */
    private static LiteralArgumentBuilder<CommandSource> permissionCommand(String keyword, boolean grant) {
        return Commands.func_197057_a(keyword)
                .then(Commands.func_197056_a(CHANNEL_KEYWORD, StringArgumentType.string())
                        .suggests(ChannelAccessCommand::getChannelSuggestions)
                        .then(Commands.func_197056_a(PLAYERS_KEYWORD, EntityArgument.func_197094_d())
                                .executes(commandContext -> execute(commandContext, grant))));
    }

    private static LiteralArgumentBuilder<CommandSource> showCommand() {
        return Commands.func_197057_a(SHOW_KEYWORD)
                .executes(commandContext -> {
                    final ServerWorld serverWorld = commandContext.getSource().func_197023_e();
                    final ServerPlayerEntity serverPlayerEntity = commandContext.getSource().func_197035_h();
                    // Under readable access this is the full shared channel list; otherwise it
                    // holds only channels the player owns or was granted.
                    List<Channel> permittedChannels = NetworkSavedData.get(serverWorld).getPermittedChannels(serverPlayerEntity);
                    MessageUtil.sendMessage(serverPlayerEntity, new OpenChannelsScreenMessage(permittedChannels));
                    return 0;
                });
    }

    /**
     * Returns 1 when permissions are disabled and 0 otherwise, including when no owned channel
     * matched.
     */
    private static int execute(CommandContext<CommandSource> commandContext, boolean grant) throws CommandSyntaxException {
        final ServerPlayerEntity serverPlayerEntity = commandContext.getSource().func_197035_h();
        // Access changes apply only in PRIVATE mode; any other setting stops here with a message,
        // before any argument is read.
        if (ModConfig.channelAccess != ChannelAccess.PRIVATE) {
            serverPlayerEntity.func_145747_a(new TranslationTextComponent("channel.permissions.disabled"));
            return 1;
        }
        final String channelName = commandContext.getArgument(CHANNEL_KEYWORD, String.class);
        // Players are reduced to profile names because permissions are keyed by name; grantAccess
        // and revokeAccess later remove the caller's own name from this collection.
        final Collection<String> players = EntityArgument.func_197090_e(commandContext, ChannelAccessCommand.PLAYERS_KEYWORD)
                .stream()
                .map(p -> p.func_146103_bH().getName())
                .collect(Collectors.toList());

        final ServerWorld serverWorld = commandContext.getSource().func_197023_e();
        NetworkSavedData networkSavedData = NetworkSavedData.get(serverWorld);
        List<Channel> channels = new ArrayList<>();
        // @all expands to every channel the caller owns. A named channel must also be owned by the
        // caller, so a channel the caller can only read cannot be shared onward.
        if (ChannelAccessCommand.ALL_CHANNELS_KEYWORD.equals(channelName)) {
            channels.addAll(networkSavedData.getOwnedChannels(serverPlayerEntity));
        } else {
            Channel ownedChannel = networkSavedData.getOwnedChannel(serverPlayerEntity, channelName);
            if (ownedChannel != null) {
                channels.add(ownedChannel);
            }
        }
        // An empty list means no owned match, or @all with no owned channels, and it produces the
        // not-permitted message instead of a changeAccess call.
        if (channels.size() > 0) {
            networkSavedData.changeAccess(serverPlayerEntity, channels, players, grant);
        } else {
            serverPlayerEntity.func_145747_a(new TranslationTextComponent("channel.not.permitted"));
        }

        return 0;
    }

    /**
     * Suggests every channel the caller may read, including ones owned by others, for which
     * execute reports not permitted. Names are escaped so that names with spaces or quotes parse
     * back as one string argument.
     */
    private static CompletableFuture<Suggestions> getChannelSuggestions(final CommandContext<CommandSource> commandContext,
                                                                        final SuggestionsBuilder suggestionsBuilder) throws CommandSyntaxException {
        final ServerWorld serverWorld = commandContext.getSource().func_197023_e();
        final ServerPlayerEntity serverPlayerEntity = commandContext.getSource().func_197035_h();
        List<String> channels = NetworkSavedData.get(serverWorld).getPermittedChannels(serverPlayerEntity).stream()
                .map(Channel::getName)
                .map(StringArgumentType::escapeIfRequired)
                .collect(Collectors.toList());
        // The keyword is added to the newly mapped list, never to the list from
        // getPermittedChannels, which can be the shared channel store itself.
        channels.add(StringArgumentType.escapeIfRequired(ChannelAccessCommand.ALL_CHANNELS_KEYWORD));
        return ISuggestionProvider.func_197005_b(channels, suggestionsBuilder);
    }
}
