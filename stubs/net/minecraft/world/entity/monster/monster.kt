// Stand-in for Minecraft.
package net.minecraft.world.entity.monster

import net.minecraft.world.entity.*

open class Monster(type: EntityType, level: net.minecraft.world.level.Level) : LivingEntity(type, level)
