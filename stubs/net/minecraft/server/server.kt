// Stand-in for Minecraft.
package net.minecraft.server

import net.minecraft.core.*

class MinecraftServer {
    val playerList = net.minecraft.server.players.PlayerList()
    // Only the structure registry exists, while real servers hold all registries.
    private val registryAccess = RegistryAccess(mapOf(net.minecraft.core.registries.Registries.STRUCTURE to Registry<net.minecraft.world.level.levelgen.structure.Structure>()))
    fun registryAccess() = registryAccess
}
