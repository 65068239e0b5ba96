// Stand-in for Minecraft.
package net.minecraft.world.effect

enum class MobEffects { GLOWING, HERO_OF_THE_VILLAGE }

class MobEffectInstance(val effect: MobEffects, val duration: Int)
