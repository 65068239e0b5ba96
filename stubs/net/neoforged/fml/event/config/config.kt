// Stand-in for NeoForge.
package net.neoforged.fml.event.config

open class ModConfigEvent : net.neoforged.bus.api.Event() {
    class Loading : ModConfigEvent()
}
