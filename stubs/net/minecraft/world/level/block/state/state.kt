// Stand-in for Minecraft.
package net.minecraft.world.level.block.state

class BlockState(val block: net.minecraft.world.level.block.Block)
