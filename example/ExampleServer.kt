// The start: plays the host around the mod, with the stubs/ stand-ins.
import com.electronwill.nightconfig.core.file.FileNotFoundAction
import com.electronwill.nightconfig.toml.TomlParser
import com.mojang.brigadier.CommandDispatcher
import com.zalrilor.hands_off_my_block.HandsOffMyBlock
import com.zalrilor.hands_off_my_block.config.ModConfig
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl
import dev.ftb.mods.ftblibrary.math.ChunkDimPos
import java.nio.file.Path
import net.minecraft.commands.CommandSourceStack
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.resources.ResourceLocation
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.*
import net.minecraft.world.level.ChunkPos
import net.minecraft.world.level.levelgen.structure.Structure
import net.neoforged.bus.api.BusBuilder
import net.neoforged.fml.*
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.event.RegisterCommandsEvent
import net.neoforged.neoforge.event.level.BlockEvent
import net.neoforged.neoforge.event.server.*

// A started server: a village in chunk [2, -1], one player online.
open class ExampleServer {
    @JvmField val level = ServerLevel(MinecraftServer())
    @JvmField val player = ServerPlayer(level)

    init {
        // Only players in this list count as online, and the tests expect a ServerPlayer missing
        // from it to break village blocks.
        level.server.playerList.players[player.getUUID()] = player
        // Chunk [2, -1] covers blocks x 32..47 and z -16..-1, so (35, 64, -1) in main lies in the
        // village.
        placeStructure("minecraft:village_plains", ChunkPos(2, -1))
        // Posted after the player and village exist.
        NeoForge.EVENT_BUS.post(ServerStartedEvent(level.server))
    }

    // Each given chunk gets a reference with the first chunk as start; with no chunks, only the
    // registry entry is made.
    fun placeStructure(id: String, vararg chunks: ChunkPos) {
        val structure = Structure()
        level.server.registryAccess().registryOrThrow<Structure>(Registries.STRUCTURE).keys[structure] = ResourceLocation(id)
        // worldPosition is the chunk's corner block, so getChunk returns that same chunk.
        for (chunk in chunks) level.getChunk(chunk.worldPosition).references[structure] = setOf(chunks[0])
    }

    fun stop() = NeoForge.EVENT_BUS.post(ServerStoppingEvent(level.server))

    // As FTB's claim command: the chunk the player stands in.
    fun claim() = ClaimedChunkManagerImpl.instance.getOrCreateData(player).claim(CommandSourceStack(level, player), ChunkDimPos(player), false)

    companion object {
        @JvmField val MOD = ModContainer(BusBuilder.builder().build())
        @JvmField val COMMANDS = CommandDispatcher<CommandSourceStack>()

        // NeoForge's load with FTB Chunks; registering ModConfig is its @EventBusSubscriber scan.
        init {
            // Set first, so isLoaded("ftbchunks") answers true for StructureProtectionManager's
            // claim check.
            ModList.get().loaded += "ftbchunks"
            // Registered before any config loads; otherwise onLoad misses Loading and its fields
            // stay false and null.
            MOD.modEventBus.register(ModConfig::class.java)
            // Must come before loadConfigs, which reads only the configs already registered on
            // MOD.
            HandsOffMyBlock(MOD.modEventBus, MOD)
            loadConfigs(Path.of("config"))
            NeoForge.EVENT_BUS.post(RegisterCommandsEvent(COMMANDS))
        }

        // As FML: reads each config file (none: defaults), posts Loading.
        @JvmStatic fun loadConfigs(dir: Path) {
            // A missing file reads as an empty config, so every value takes its default.
            MOD.configs.forEach { (file, spec) -> spec.config = TomlParser().parse(dir.resolve(file), FileNotFoundAction.READ_NOTHING) }
            MOD.modEventBus.post(ModConfigEvent.Loading())
        }

        // True when no listener cancelled the event.
        @JvmStatic fun happens(event: BlockEvent) = !NeoForge.EVENT_BUS.post(event).isCanceled

        @JvmStatic fun main(args: Array<String>) {
            with(ExampleServer()) {
                // The first lies in village chunk [2, -1], the second in chunk [6, 6], which has
                // no structure.
                for (pos in listOf(BlockPos(35, 64, -1), BlockPos(100, 64, 100))) {
                    // homb check and claim both use the chunk the player stands in.
                    player.pos = pos
                    println("In chunk ${ChunkPos(pos)} a player may break: ${happens(BlockEvent.BreakEvent(pos, player))}, place: ${happens(BlockEvent.EntityPlaceEvent(pos, player))}")
                    COMMANDS.execute("homb check", CommandSourceStack(level, player))
                    println("  and claim it: ${claim().isSuccess}")
                }
                stop()
            }
        }
    }
}
