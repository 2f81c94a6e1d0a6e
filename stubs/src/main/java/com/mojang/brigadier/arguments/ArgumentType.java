// Brigadier replacement: parses one typed word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    /**
     * One whole word here; Brigadier parses from a StringReader.
     */
    T parse(String word) throws CommandSyntaxException;
}
