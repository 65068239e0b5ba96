// Stand-in for FTB Chunks.
package dev.ftb.mods.ftbchunks.data

import dev.ftb.mods.ftbchunks.api.*
import dev.ftb.mods.ftblibrary.math.ChunkDimPos
import java.util.UUID

class ClaimedChunkImpl(val team: UUID?, override val pos: ChunkDimPos) : ClaimedChunk

class ClaimedChunkManagerImpl private constructor(private val chunks: HashMap<ChunkDimPos, ClaimedChunkImpl>, private val team: UUID?) {
    fun getChunk(pos: ChunkDimPos) = chunks[pos]
    fun getOrCreateData(player: net.minecraft.server.level.ServerPlayer) = ClaimedChunkManagerImpl(chunks, player.getUUID())
    fun getClaimedChunks() = chunks.values.filter { it.team == team }

    /**
     * Only BEFORE_CLAIM listeners refuse here; FTB Chunks also refuses already-claimed chunks.
     */
    fun claim(source: net.minecraft.commands.CommandSourceStack, pos: ChunkDimPos, checkOnly: Boolean): ClaimResult {
        val chunk = ClaimedChunkImpl(team, pos)
        for (listener in dev.ftb.mods.ftbchunks.api.event.ClaimedChunkEvent.BEFORE_CLAIM.listeners) {
            listener.before(source, chunk).let { if (it.interruptsFurtherEvaluation) return it.value!! }
        }
        if (!checkOnly) chunks[pos] = chunk
        return ClaimResult(true, "Claimed")
    }

    companion object {
        @JvmStatic val instance = ClaimedChunkManagerImpl(HashMap(), null)
    }
}
