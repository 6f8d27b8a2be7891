// Stand-in: Mojang's Brigadier, a small working command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, s -> true);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        // Appends even when a literal of that name exists, and walk then takes the last match;
        // Brigadier merges it into the existing node instead.
        root.getChildren().add(node);
        return node;
    }

    /** Runs a typed line (without the slash): words go down the tree, literals before arguments. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        String[] words = input.trim().split(" +");
        CommandNode<S> node = walk(words, words.length, source, args);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, args));
    }

    /** Stand-in for the game's tab completion: what may follow the typed line. */
    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = walk(words, words.length - 1, source, args);
        List<String> out = new ArrayList<>();
        String last = words[words.length - 1];
        for (CommandNode<S> child : node == null ? List.<CommandNode<S>>of() : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child.getType() == null && child.getName().startsWith(last)) {
                out.add(child.getName());
            } else if (child.getSuggestions() != null) {
                out.addAll(child.getSuggestions().getSuggestions(new CommandContext<>(source, args),
                        new SuggestionsBuilder(input, input.length() - last.length())).join().getList());
            }
        }
        return out;
    }

    private CommandNode<S> walk(String[] words, int count, S source, Map<String, Object> args)
            throws CommandSyntaxException {
        CommandNode<S> node = root;
        for (int i = 0; i < count && node != null; i++) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child.canUse(source) && child.getType() == null && child.getName().equals(words[i])) {
                    next = child;
                }
            }
            for (CommandNode<S> child : node.getChildren()) {
                if (next == null && child.canUse(source) && child.getType() != null) {
                    // A word that fails to parse throws at once, even if another argument child
                    // could take it; Brigadier tries the other branches first.
                    args.put(child.getName(), child.getType().parse(words[i]));
                    next = child;
                }
            }
            node = next;
        }
        return node;
    }
}
