// Stand-in for Minecraft.
package net.minecraft.commands

import net.minecraft.network.chat.Component
import net.minecraft.server.level.*

class CommandSourceStack(val level: ServerLevel, val player: ServerPlayer?) {
    // Ignores broadcastToAdmins; Minecraft also tells operators when it is true.
    fun sendSuccess(message: java.util.function.Supplier<Component>, broadcastToAdmins: Boolean) = sendSystemMessage(message.get())
    fun sendSystemMessage(message: Component) { player?.sendSystemMessage(message) }

    fun getPlayerOrException() = player ?: throw com.mojang.brigadier.exceptions.CommandSyntaxException("A player is required to run this command here")
}

object Commands {
    @JvmStatic fun literal(name: String) = com.mojang.brigadier.builder.LiteralArgumentBuilder<CommandSourceStack>(name)
}
