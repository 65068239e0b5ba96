// Stand-in for NeoForge.
package net.neoforged.fml.common

annotation class Mod(val value: String)

annotation class EventBusSubscriber(val modid: String, val bus: Bus) {
    enum class Bus { GAME, MOD }
}
