// Brigadier replacement: a single-word argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {

    public static ArgumentType<String> word() {
        // Accepts any word; Brigadier's word() allows only letters, digits and _ - . +
        return word -> word;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
