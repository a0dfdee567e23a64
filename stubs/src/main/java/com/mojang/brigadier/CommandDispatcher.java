// Stand-in of Brigadier for running the mod here.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

/** Reads the words of the input along the tree and runs the last node's command. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                reader.skip();
            }
            node = next(node, reader, context);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input);
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    /** What Tab offers at the end of this partial input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        CommandContext<S> context = new CommandContext<>(source);
        CommandNode<S> node = root;
        while (true) {
            int start = reader.getCursor();
            CommandNode<S> child = reader.canRead() ? next(node, reader, context) : null;
            if (child == null || !reader.canRead()) {
                SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
                List<String> offered = new ArrayList<>();
                for (CommandNode<S> option : node.getChildren()) {
                    // Literal names are matched case-sensitively here, while Brigadier compares
                    // them in lower case.
                    if (option.type == null && option.name.startsWith(builder.getRemaining())) {
                        offered.add(option.name);
                    } else if (option.suggestions != null) {
                        offered.addAll(option.suggestions.getSuggestions(context, new SuggestionsBuilder(input, start)).join().getList());
                    }
                }
                return CompletableFuture.completedFuture(new Suggestions(offered));
            }
            reader.skip();
            node = child;
        }
    }

    /** The child that reads the next word, which must end at a space or the end; null when none does. */
    private CommandNode<S> next(CommandNode<S> node, StringReader reader, CommandContext<S> context) {
        int start = reader.getCursor();
        // Brigadier tries a literal child that matches before any argument children and keeps the
        // best of several parses, but this stub takes the first child, in the order added, that
        // reads the word.
        for (CommandNode<S> child : node.getChildren()) {
            reader.setCursor(start);
            try {
                if (child.type == null) {
                    if (!reader.getString().startsWith(child.name, start)) {
                        continue;
                    }
                    reader.setCursor(start + child.name.length());
                } else {
                    context.putArgument(child.name, child.type.parse(reader));
                }
            } catch (CommandSyntaxException e) {
                continue;
            }
            if (reader.getCursor() > start && (!reader.canRead() || reader.peek() == ' ')) {
                return child;
            }
        }
        reader.setCursor(start);
        return null;
    }
}
