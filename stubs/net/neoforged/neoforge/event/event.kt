// Stand-in for NeoForge.
package net.neoforged.neoforge.event

class RegisterCommandsEvent(val dispatcher: com.mojang.brigadier.CommandDispatcher<net.minecraft.commands.CommandSourceStack>) : net.neoforged.bus.api.Event()
