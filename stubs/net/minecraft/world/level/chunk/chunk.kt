// Stand-in for Minecraft.
package net.minecraft.world.level.chunk

class LevelChunk {
    val blockEntities = HashMap<net.minecraft.core.BlockPos, net.minecraft.world.level.block.entity.BlockEntity>()
    val references = LinkedHashMap<net.minecraft.world.level.levelgen.structure.Structure, Set<net.minecraft.world.level.ChunkPos>>()
    val blockEntitiesPos get() = blockEntities.keys
}
