// Stand-in for FTB Library.
package dev.ftb.mods.ftblibrary.math

/**
 * No dimension, unlike FTB Library's.
 */
@JvmRecord data class ChunkDimPos(val x: Int, val z: Int) {
    constructor(entity: net.minecraft.world.entity.Entity) : this(entity.pos.x shr 4, entity.pos.z shr 4)
}
