// Stand-in for NeoForge.
package net.neoforged.fml.event.config

class ModConfigEvent : net.neoforged.bus.api.Event()
