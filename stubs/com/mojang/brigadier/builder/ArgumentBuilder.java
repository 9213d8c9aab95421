// Stand-in for Brigadier's literal and argument builders, which here are also the nodes of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> arguments = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    /** A literal when the type is null, else an argument of that type. */
    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> argument) {
        arguments.add(argument);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Matches the input word by word down the tree and runs the last node's command. */
    public int run(String rest, S source, Map<String, Object> values) throws CommandSyntaxException {
        if (rest.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Unknown or incomplete command");
            }
            return command.run(new CommandContext<>(source, values));
        }
        // Here the first child the input fits wins, and a failed argument parse throws at once;
        // Brigadier tries every child and keeps the best parse.
        for (ArgumentBuilder<S> child : arguments) {
            String word = child.type instanceof StringArgumentType ? rest : rest.split(" ")[0];
            if (child.requirement.test(source) && (child.type != null || word.equals(child.name))) {
                if (child.type != null) {
                    values.put(child.name, child.type.parse(word));
                }
                return child.run(rest.substring(word.length()).strip(), source, values);
            }
        }
        throw new CommandSyntaxException((name.isEmpty() ? "Unknown command: " : "Incorrect argument: ") + rest);
    }
}
