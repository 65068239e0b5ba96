// Stand-in for NeoForge.
package net.neoforged.neoforge.event.level

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.neoforged.bus.api.*

open class BlockEvent private constructor(val pos: BlockPos, private val entity: Entity) : Event(), ICancellableEvent {
    val level get() = entity.level()
    // Gives the entity, where NeoForge's BreakEvent gives a Player.
    fun getPlayer() = entity
    fun getEntity() = entity

    class BreakEvent(pos: BlockPos, player: Entity) : BlockEvent(pos, player)
    class EntityPlaceEvent(pos: BlockPos, entity: Entity) : BlockEvent(pos, entity)
}
