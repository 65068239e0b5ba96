// Stand-in for Brigadier.
package com.mojang.brigadier

import com.mojang.brigadier.context.CommandContext

class CommandDispatcher<S> {
    private val commands = HashMap<String, Command<S>>()
    fun register(command: com.mojang.brigadier.builder.LiteralArgumentBuilder<S>) = commands.putAll(command.commands)

    /**
     * Whole-input lookup; Brigadier parses word by word.
     */
    fun execute(input: String, source: S) = (commands[input] ?: throw com.mojang.brigadier.exceptions.CommandSyntaxException("Unknown command: $input")).run(CommandContext(source))
}

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}
