// Stand-in for Minecraft.
package net.minecraft.world.phys

class AABB(val minX: Double, val minY: Double, val minZ: Double, val maxX: Double, val maxY: Double, val maxZ: Double) {
    fun contains(p: net.minecraft.core.BlockPos) = p.x >= minX && p.x < maxX && p.y >= minY && p.y < maxY && p.z >= minZ && p.z < maxZ
}
