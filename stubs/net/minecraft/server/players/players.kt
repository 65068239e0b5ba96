// Stand-in for Minecraft.
package net.minecraft.server.players

import java.util.UUID

class PlayerList {
    val players = HashMap<UUID, net.minecraft.server.level.ServerPlayer>()
    fun getPlayer(uuid: UUID) = players[uuid]
}
