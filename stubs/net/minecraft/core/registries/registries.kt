// Stand-in for Minecraft.
package net.minecraft.core.registries

import net.minecraft.core.Registry

object BuiltInRegistries {
    /**
     * Only the spawner is keyed, unlike vanilla.
     */
    @JvmField val BLOCK = Registry<net.minecraft.world.level.block.Block>()
    @JvmField val ENTITY_TYPE = Registry<net.minecraft.world.entity.EntityType>()
}

object Registries {
    @JvmField val STRUCTURE = net.minecraft.resources.ResourceLocation("minecraft:worldgen/structure")
}
