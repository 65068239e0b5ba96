// Stand-in for Brigadier.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command

class LiteralArgumentBuilder<S>(private val literal: String) {
    val commands = HashMap<String, Command<S>>()
    fun executes(command: Command<S>) = apply { commands[literal] = command }
    /**
     * Flattens children; Brigadier keeps a tree.
     */
    fun then(child: LiteralArgumentBuilder<S>) = apply { child.commands.forEach { (words, command) -> commands["$literal $words"] = command } }
}
