// Stand-in for FTB Chunks.
package dev.ftb.mods.ftbchunks.api

class ClaimResult(val isSuccess: Boolean, val message: String) {
    companion object {
        @JvmStatic fun customProblem(message: String) = ClaimResult(false, message)
    }
}

interface ClaimedChunk {
    val pos: dev.ftb.mods.ftblibrary.math.ChunkDimPos
}
