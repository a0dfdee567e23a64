// Stand-in of the game (Minecraft 1.15.2) for running the mod here.
package net.minecraft.command.arguments;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<EntitySelector> {
    public static EntityArgument func_197094_d() {
        return new EntityArgument();
    }

    @Override
    public EntitySelector parse(StringReader reader) {
        int start = reader.getCursor();
        // The game's parser also understands @p, @r, @s, @e, bracketed options and UUIDs; here a
        // selector is just the text up to the next space.
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        return new EntitySelector(reader.getString().substring(start, reader.getCursor()));
    }

    /** The players of the source's world that the selector names; none is an error. */
    public static Collection<ServerPlayerEntity> func_197090_e(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, EntitySelector.class).selector;
        List<ServerPlayerEntity> players = context.getSource().func_197023_e().players.stream()
                .filter(p -> p instanceof ServerPlayerEntity)
                .filter(p -> "@a".equals(selector) || p.func_146103_bH().getName().equals(selector))
                .map(p -> (ServerPlayerEntity) p)
                .collect(Collectors.toList());
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
