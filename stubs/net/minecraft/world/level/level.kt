// Stand-in for Minecraft.
package net.minecraft.world.level

import net.minecraft.core.BlockPos
import net.minecraft.world.entity.Entity
import net.minecraft.world.level.chunk.LevelChunk

open class Level(val server: net.minecraft.server.MinecraftServer) {
    private val chunks = HashMap<ChunkPos, LevelChunk>()
    @JvmField val entities = ArrayList<Entity>()
    fun getChunk(pos: BlockPos) = chunks.getOrPut(ChunkPos(pos)) { LevelChunk() }
    fun getBlockEntity(pos: BlockPos) = getChunk(pos).blockEntities[pos]
    /**
     * Fixed; Minecraft asks the chunk generator.
     */
    val seaLevel get() = 63
    /**
     * Tests block positions; Minecraft tests entity bounding boxes against the box.
     */
    fun getEntities(except: Entity?, box: net.minecraft.world.phys.AABB) = entities.filter { it !== except && box.contains(it.pos) }
}

data class ChunkPos(@JvmField val x: Int, @JvmField val z: Int) {
    constructor(pos: BlockPos) : this(pos.x shr 4, pos.z shr 4)
    val minBlockX get() = x * 16
    val minBlockZ get() = z * 16
    val maxBlockX get() = x * 16 + 15
    val maxBlockZ get() = z * 16 + 15
    val worldPosition get() = BlockPos(x * 16, 0, z * 16)
    fun getMiddleBlockPosition(y: Int) = BlockPos(x * 16 + 8, y, z * 16 + 8)
    override fun toString() = "[$x, $z]"
}

class StructureManager(private val level: Level) {
    fun getAllStructuresAt(pos: BlockPos) = level.getChunk(pos).references
}
