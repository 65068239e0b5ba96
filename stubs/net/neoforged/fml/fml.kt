// Stand-in for NeoForge.
package net.neoforged.fml

import net.neoforged.neoforge.common.ModConfigSpec

class ModContainer(val modEventBus: net.neoforged.bus.api.IEventBus) {
    val configs = HashMap<String, ModConfigSpec>()
    /**
     * Drops type; NeoForge uses it to place files.
     */
    fun registerConfig(type: net.neoforged.fml.config.ModConfig.Type, spec: ModConfigSpec, fileName: String) { configs[fileName] = spec }
}

object ModList {
    val loaded = HashSet<String>()
    fun isLoaded(modId: String) = modId in loaded
    @JvmStatic fun get() = this
}
