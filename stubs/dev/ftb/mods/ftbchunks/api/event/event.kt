// Stand-in for FTB Chunks.
package dev.ftb.mods.ftbchunks.api.event

import dev.architectury.event.*
import dev.ftb.mods.ftbchunks.api.*

object ClaimedChunkEvent {
    @JvmField val BEFORE_CLAIM = Event<Before>()

    fun interface Before {
        fun before(source: net.minecraft.commands.CommandSourceStack, chunk: ClaimedChunk): CompoundEventResult<ClaimResult>
    }
}
