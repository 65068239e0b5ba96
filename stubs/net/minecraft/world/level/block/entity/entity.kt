// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity

class BlockEntity(val blockState: net.minecraft.world.level.block.state.BlockState)
