// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import java.util.*;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = root;
        words:
        for (String word : input.trim().split(" +")) {
            // Children are tried in list order, and an argument child claims any word it parses,
            // whereas Brigadier prefers a matching literal.
            for (ArgumentBuilder<S> child : node.children) {
                if (!child.requirement.test(source)) continue;
                if (child.type != null) arguments.put(child.name, child.type.parse(word));
                else if (!child.name.equals(word)) continue;
                node = child;
                continue words;
            }
            throw new CommandSyntaxException("Comando desconocido: " + word);
        }
        if (node.command == null) throw new CommandSyntaxException("Comando incompleto: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
