// Stand-in for Minecraft.
package net.minecraft.server.level

import net.minecraft.world.entity.*
import net.minecraft.world.level.*

class ServerLevel(server: net.minecraft.server.MinecraftServer) : Level(server) {
    fun structureManager() = StructureManager(this)
}

class ServerPlayer(level: ServerLevel) : LivingEntity(EntityType.PLAYER, level) {
    @JvmField val chat = ArrayList<String>()
    fun serverLevel() = level() as ServerLevel
    /**
     * Prints, records; Minecraft sends to the client.
     */
    fun sendSystemMessage(message: net.minecraft.network.chat.Component) = println("  [chat] " + message.getString().also { chat += it })
}
