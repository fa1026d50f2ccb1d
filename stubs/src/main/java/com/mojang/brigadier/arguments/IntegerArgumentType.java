// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    public static ArgumentType<Integer> integer(int min) {
        return word -> {
            // This stub refuses more than nine digits; Brigadier accepts any int.
            if (!word.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Se esperaba un número entero: " + word);
            int value = Integer.parseInt(word);
            if (value < min) throw new CommandSyntaxException("El número no puede ser menor que " + min + ": " + value);
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
}
