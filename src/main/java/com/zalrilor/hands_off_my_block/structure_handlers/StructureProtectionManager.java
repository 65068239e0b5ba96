/*
 * Decides whether a chunk is protected, using one shared instance that holds the structure
 * registry between init and shutdown. checkProtection gives NONE when there is no registry. It
 * also gives NONE when the checked chunk is the one the player stands in, FTB Chunks is loaded and
 * FTBClaimHandler accepts the player. Otherwise it reports the first structure that references the
 * chunk.
 */
package com.zalrilor.hands_off_my_block.structure_handlers;

import com.zalrilor.hands_off_my_block.claim_handlers.FTBClaimHandler;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.fml.ModList;

public class StructureProtectionManager {

    private static final StructureProtectionManager INSTANCE = new StructureProtectionManager();

    // Null while no server runs, and then nothing is protected.
    private Registry<Structure> structures;

    public static StructureProtectionManager getInstance() {
        return INSTANCE;
    }

    public void init(MinecraftServer server) {
        // Throws if the server has no structure registry.
        structures = server.registryAccess().registryOrThrow(Registries.STRUCTURE);
    }

    public void shutdown() {
        structures = null;
    }

    public ProtectionResult checkProtection(ServerLevel level, ChunkPos chunkPos, ServerPlayer player) {
        if (structures == null) return ProtectionResult.NONE;
        // Owners may build in their claimed chunk.
        if (player != null && chunkPos.equals(new ChunkPos(player.blockPosition()))
                && ModList.get().isLoaded("ftbchunks") && FTBClaimHandler.isPlayersLand(player)) return ProtectionResult.NONE;
        // Returns on the first key, so when several structures are present only the first in map
        // order is reported.
        for (Structure structure : level.structureManager().getAllStructuresAt(chunkPos.getWorldPosition()).keySet()) {
            // getKey gives null for an unregistered structure, and the result still counts as
            // protected.
            return new ProtectionResult(ProtectionResult.Type.STRUCTURE, new StructureInfo(structures.getKey(structure)));
        }
        return ProtectionResult.NONE;
    }
}
