// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record FloatArgumentType(float minimum, float maximum) implements ArgumentType<Float> {
    public static FloatArgumentType floatArg(float min, float max) {
        return new FloatArgumentType(min, max);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String input) throws CommandSyntaxException {
        try {
            // Float.parseFloat accepts forms such as 1e0 or 1f, which Brigadier's reader rejects.
            float value = Float.parseFloat(input);
            if (value >= minimum && value <= maximum) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new CommandSyntaxException("Expected a float from " + minimum + " to " + maximum + ", found " + input);
    }
}
