// Stand-in for Minecraft.
package net.minecraft.world.level.block

import net.minecraft.network.chat.Component

class Block(val name: Component) {
    fun defaultBlockState() = net.minecraft.world.level.block.state.BlockState(this)
}

object Blocks {
    @JvmField val SPAWNER = Block(Component.literal("Monster Spawner")).also { net.minecraft.core.registries.BuiltInRegistries.BLOCK.keys[it] = net.minecraft.resources.ResourceLocation("minecraft:spawner") }
}
