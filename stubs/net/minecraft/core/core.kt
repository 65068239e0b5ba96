// Stand-in for Minecraft.
package net.minecraft.core

import net.minecraft.resources.ResourceLocation

data class BlockPos(val x: Int, val y: Int, val z: Int)

class Registry<T> {
    val keys = HashMap<T, ResourceLocation>()
    fun getKey(value: T) = keys[value]
}

class RegistryAccess(private val registries: Map<ResourceLocation, Registry<*>>) {
    /**
     * Throws NoSuchElementException here, where Minecraft throws IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    fun <E> registryOrThrow(key: ResourceLocation) = registries.getValue(key) as Registry<E>
}
