// Stand-in: Mojang's Brigadier, a small working command tree.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Stand-in: parses one typed word. */
    T parse(String word) throws CommandSyntaxException;
}
