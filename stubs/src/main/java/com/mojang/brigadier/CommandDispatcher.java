// Brigadier replacement: runs or completes a typed line by walking the command tree word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {

    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        // Splits on single spaces, so extra spaces give empty words and quotes are not read,
        // unlike Brigadier's string reader.
        String[] words = input.split(" ");
        Command<S> command = walk(words, words.length, context).getCommand();
        if (command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return command.run(context);
    }

    /** Suggestions for the last, partly typed word of the input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        String[] words = input.split(" ", -1);
        CommandContext<S> context = new CommandContext<>(source);
        SuggestionsBuilder builder = new SuggestionsBuilder(words[words.length - 1]);
        try {
            for (ArgumentBuilder<S, ?> child : walk(words, words.length - 1, context).getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder<?> literal) {
                    builder.suggest(literal.getLiteral());
                } else if (((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider() != null) {
                    ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(context, builder);
                }
            }
        } catch (CommandSyntaxException e) {
            // nothing to offer after a word that does not parse
        }
        return builder.buildFuture();
    }

    // Follows the first count words down the tree, parsing arguments into the context
    private ArgumentBuilder<S, ?> walk(String[] words, int count, CommandContext<S> context)
            throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (int i = 0; i < count; i++) {
            node = child(node, words[i], context);
        }
        return node;
    }

    private ArgumentBuilder<S, ?> child(ArgumentBuilder<S, ?> node, String word, CommandContext<S> context)
            throws CommandSyntaxException {
        CommandSyntaxException error = null;
        // The first child in order that accepts the word wins, so an argument listed before a
        // literal takes a word the literal matches; Brigadier prefers the matching literal.
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (!child.getRequirement().test(context.getSource())) continue;
            if (child instanceof LiteralArgumentBuilder<?> literal) {
                if (literal.getLiteral().equals(word)) return child;
                continue;
            }
            RequiredArgumentBuilder<S, ?> argument = (RequiredArgumentBuilder<S, ?>) child;
            try {
                context.put(argument.getName(), argument.getType().parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error != null ? error : new CommandSyntaxException("Unknown command at '" + word + "'");
    }
}
