// Stand-in for Minecraft.
package net.minecraft.world.entity

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.effect.*
import net.minecraft.world.level.Level

open class Entity(val type: EntityType, private val level: Level) {
    private val uuid = java.util.UUID.randomUUID()
    @JvmField var pos = net.minecraft.core.BlockPos(0, 64, 0)
    init { level.entities += this }
    fun getUUID() = uuid
    fun getName() = net.minecraft.network.chat.Component.literal(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString())
    fun level() = level
    /**
     * Returns the set position; Minecraft floors the entity's exact position.
     */
    fun blockPosition() = pos
}

class EntityType private constructor(id: String) {
    init { BuiltInRegistries.ENTITY_TYPE.keys[this] = net.minecraft.resources.ResourceLocation(id) }

    companion object {
        @JvmField val PLAYER = EntityType("minecraft:player")
        @JvmField val ZOMBIE = EntityType("minecraft:zombie")
    }
}

open class LivingEntity(type: EntityType, level: Level) : Entity(type, level) {
    private val effects = HashSet<MobEffects>()
    /**
     * Ignores duration: effects never expire, unlike Minecraft's.
     */
    fun addEffect(effect: MobEffectInstance) = effects.add(effect.effect)
    fun hasEffect(effect: MobEffects) = effect in effects
    fun removeEffect(effect: MobEffects) = effects.remove(effect)
}
