// Stand-in for NeoForge.
package net.neoforged.neoforge.common

import com.electronwill.nightconfig.core.*

class ModConfigSpec {
    @JvmField var config: UnmodifiableConfig = Config.inMemory()

    class Builder {
        private val spec = ModConfigSpec()
        fun build() = spec
        fun <T> define(path: String, defaultValue: T) = ConfigValue(spec, path, defaultValue)
        // Validator ignored; NeoForge checks list elements.
        fun <T> defineListAllowEmpty(path: String, defaultValue: List<T>, validator: java.util.function.Predicate<Any>): ConfigValue<List<@JvmWildcard T>> = define(path, defaultValue)
    }

    class ConfigValue<T>(private val spec: ModConfigSpec, private val path: String, private val defaultValue: T) {
        /**
         * Default even before loading, where NeoForge throws.
         */
        fun get(): T = spec.config.getOrElse(path, defaultValue)
    }
}

object NeoForge {
    @JvmField val EVENT_BUS = net.neoforged.bus.api.BusBuilder.builder().build()
}
