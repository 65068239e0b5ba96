/*
 * Vetoes FTB Chunks claims on chunks the structure protection manager reports as protected. With
 * liberation mode on and a player behind the claim, a protected chunk may still be taken. A
 * village chunk needs the Hero of the Village effect, which is removed once the claim goes ahead.
 * Any other chunk must hold no configured liberation block entity and no hostile or blacklisted
 * entity. Every protected chunk among its eight neighbours must pass the same safety test. Each
 * check returns a Tuple of pass flag and message, and the failing check's message becomes the
 * claim's problem text.
 */
package com.zalrilor.hands_off_my_block.claim_handlers;

import com.zalrilor.hands_off_my_block.HandsOffMyBlock;
import com.zalrilor.hands_off_my_block.config.ModConfig;
import com.zalrilor.hands_off_my_block.structure_handlers.ProtectionResult;
import com.zalrilor.hands_off_my_block.structure_handlers.StructureInfo;
import com.zalrilor.hands_off_my_block.structure_handlers.StructureProtectionManager;

import dev.architectury.event.CompoundEventResult;
import dev.ftb.mods.ftbchunks.api.ClaimResult;
import dev.ftb.mods.ftbchunks.api.ClaimedChunk;
import dev.ftb.mods.ftbchunks.api.event.ClaimedChunkEvent;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkImpl;
import dev.ftb.mods.ftbchunks.data.ClaimedChunkManagerImpl;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Tuple;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

public class FTBClaimHandler {

    public static void register() {
        ClaimedChunkEvent.BEFORE_CLAIM.register(FTBClaimHandler::onBeforeClaim);
        HandsOffMyBlock.LOGGER.info("FTB Chunks compatibility registered");
    }

    private static CompoundEventResult<ClaimResult> onBeforeClaim(CommandSourceStack source, ClaimedChunk chunk) {
        // Without a level there is nothing to check against, so the claim is left to FTB Chunks.
        if (source.getLevel() == null) {
            return CompoundEventResult.pass();
        }

        // Only x and z are taken from the claimed chunk's position; the level comes from the
        // command source.
        ChunkPos chunkPos = new ChunkPos(chunk.getPos().x(), chunk.getPos().z());
        // The player is null when the claim comes from a non-player source such as the console,
        // which always gets the plain denial.
        ServerPlayer player = source.getPlayer();


        ProtectionResult result = StructureProtectionManager.getInstance()
                .checkProtection(source.getLevel(), chunkPos, player);

        // In liberation mode a protected chunk can still be claimed, but only if it is liberated
        // itself and every protected neighbour is safe. Without liberation mode or a player
        // the manager's own denial text is used.
        if (result.isProtected()) {
            String message = "";
            if (ModConfig.liberationMode && player != null) {
                Tuple<Boolean, String> isLiberated = isChunkClaimable(chunkPos, player, result.structureInfo());
                if (isLiberated.getA()) {
                    Tuple<Boolean, String> areAdjacentSafe = areAdjacentChunksSafe(source, chunkPos, player);
                    if (areAdjacentSafe.getA()) {
                        if (isVillageStructure(result.structureInfo())) player.removeEffect(MobEffects.HERO_OF_THE_VILLAGE);
                        return CompoundEventResult.pass();
                    }
                    // On a neighbour failure the player sees this generic line first, then the
                    // neighbour's specific reason.
                    source.sendSystemMessage(Component.literal("At least one adjacent Structure Chunk is unsafe!"));
                    message = areAdjacentSafe.getB();
                }
                else message = isLiberated.getB();
            }
            else message = result.getDenialMessage(chunkPos);

            source.sendSystemMessage(Component.literal(message));

            if (ModConfig.enableDebugLogging) {
                HandsOffMyBlock.LOGGER.info("[HOMB] Blocked FTB Chunks claim at [{}, {}] - {}",
                        chunkPos.x, chunkPos.z, result.type());
            }
            // Interrupting with a custom problem stops the claim and carries the same text shown
            // in chat.
            return CompoundEventResult.interruptTrue(ClaimResult.customProblem(message));
        }

        return CompoundEventResult.pass();
    }

    private static Tuple<Boolean, String> areAdjacentChunksSafe(CommandSourceStack source, ChunkPos chunkPos, ServerPlayer serverPlayer) {
        // These are all eight surrounding chunks, diagonals included. Set.of has no fixed
        // iteration order, so when several neighbours are unsafe, the message kept is whichever
        // unsafe one is visited last.
        Set<ChunkPos> adjacentChunks = Set.of(
                new ChunkPos(chunkPos.x + 1, chunkPos.z),
                new ChunkPos(chunkPos.x + 1, chunkPos.z + 1),
                new ChunkPos(chunkPos.x, chunkPos.z + 1),
                new ChunkPos(chunkPos.x - 1, chunkPos.z + 1),
                new ChunkPos(chunkPos.x - 1, chunkPos.z),
                new ChunkPos(chunkPos.x - 1, chunkPos.z - 1),
                new ChunkPos(chunkPos.x, chunkPos.z - 1),
                new ChunkPos(chunkPos.x + 1, chunkPos.z - 1)
                );
        boolean adjacentAreSafe = true;
        String msg = "Adjacent Chunks are safe!";
        for (ChunkPos adjacentChunk : adjacentChunks) {
            ProtectionResult result = StructureProtectionManager.getInstance()
                    .checkProtection(source.getLevel(), adjacentChunk, serverPlayer);
            // Unprotected neighbours are ignored; only protected structure chunks must be safe.
            if (!result.isProtected()) continue;
            Tuple<Boolean, String> isSafe = isChunkSafe(adjacentChunk, serverPlayer);
            if (!isSafe.getA()) {
                adjacentAreSafe = false;
                // The reported position is the chunk's middle at the player's height, e.g. chunk
                // (2, -1) with the player at y 70 gives (40, 70, -8).
                msg = "(CHUNK AT " + adjacentChunk.getMiddleBlockPosition(serverPlayer.blockPosition().getY()) + ") " + isSafe.getB();
            }
        }
        return new Tuple<>(adjacentAreSafe, msg);
    }

    private static Tuple<Boolean, String> isChunkClaimable(ChunkPos chunkPos, ServerPlayer serverPlayer, StructureInfo structureInfo) {
        HandsOffMyBlock.LOGGER.info("[HOMB] Checking Chunk Claimable at: " + chunkPos);
        // This result serves both a village chunk whose claimer is a hero and a non-village chunk
        // that passes isChunkSafe.
        Tuple<Boolean, String> claimResponse = new Tuple<>(true, "Chunk is Claimable!");

        // Village chunks skip the block and entity safety scan entirely.
        if (isVillageStructure(structureInfo)) {
            if (serverPlayer.hasEffect(MobEffects.HERO_OF_THE_VILLAGE)) {
                // Claiming spends the effect, in onBeforeClaim once the neighbour check lets the claim go ahead.
                return claimResponse;
            }
            return new Tuple<>(false, "Village Chunk can't be without being considered Hero of the Village...");
        }
        Tuple<Boolean, String> safeResponse = isChunkSafe(chunkPos, serverPlayer);
        if (safeResponse.getA()) return claimResponse;

        return safeResponse;
    }

    private static Tuple<Boolean, String> isChunkSafe(ChunkPos chunkPos, ServerPlayer serverPlayer) {
        HandsOffMyBlock.LOGGER.info("[HOMB] Checking Chunk Safe at: " + chunkPos);
        Level level = serverPlayer.level();

        // The chunk is fetched via its middle block at y 0; only the column matters, and every
        // block entity in it is scanned.
        for (BlockPos entityPos : level.getChunk(chunkPos.getMiddleBlockPosition(0)).getBlockEntitiesPos()) {
            Block block = level.getBlockEntity(entityPos).getBlockState().getBlock();
            String blockID = BuiltInRegistries.BLOCK.getKey(block).toString();
            HandsOffMyBlock.LOGGER.info("[HOMB] DEBUG LIST BlockID: " + blockID);
            // The block's registry id, in "namespace:path" form, is matched exactly against the
            // configured list, and the first hit fails the chunk.
            if (ModConfig.liberationBlocks.contains(blockID)) return new Tuple<>(false, "Structure Chunk still claimed or made dangerous by " + block.getName().getString() + "!");
        }

        // The box covers the whole chunk in x and z, vertically from the lower of 16 below the
        // player and sea level up to 256. E.g. player at y 70 with sea level 63 gives min(54, 63)
        // = 54; a player at y 40 gives 24.
        AABB box = new AABB(
                chunkPos.getMinBlockX(), Math.min(serverPlayer.blockPosition().getY()-16, level.getSeaLevel()), chunkPos.getMinBlockZ(),
                chunkPos.getMaxBlockX(), 256, chunkPos.getMaxBlockZ()
        );
        List<Entity> entitiesInChunk = level.getEntities(null, box);
        boolean existsClaimMob = false;
        // With the blacklist on, entity type ids are matched against it; otherwise any Monster
        // counts.
        if (ModConfig.liberationUseEntityBlacklist) {
            for (Entity selectedEntity : entitiesInChunk) {
                HandsOffMyBlock.LOGGER.info("[HOMB] DEBUG LIST Entity: " + selectedEntity.getName().getString());
                String entityTypeID = BuiltInRegistries.ENTITY_TYPE.getKey(selectedEntity.getType()).toString();
                if (ModConfig.liberationEntityBlacklist.contains(entityTypeID)) {
                    if (selectedEntity instanceof LivingEntity selectedLivingEntity) {
                        // The loop does not stop at the first match, so every offender gets 200
                        // ticks (10 seconds) of glowing, which lets the player find them.
                        selectedLivingEntity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200));
                    }
                    existsClaimMob = true;
                }
            }
        }
        else {
            for (Entity selectedEntity : entitiesInChunk) {
                HandsOffMyBlock.LOGGER.info("[HOMB] DEBUG LIST Entity: " + selectedEntity.getName().getString());
                if (selectedEntity instanceof Monster selectedMonster) {
                    selectedMonster.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200));
                    existsClaimMob = true;
                }
            }
        }

        if (existsClaimMob) return new Tuple<>(false, "Structure Chunk still occupied by enemy claimants!");

        return new Tuple<>(true, "Chunk is Safe!");
    }

    private static boolean isVillageStructure(StructureInfo structureInfo) {
        // This is a substring match on the full structure id, e.g. keyword "village" matches
        // "minecraft:village_plains".
        String structureID = structureInfo.structureId().toString();
        for (String villageKeyword : ModConfig.villageStructureKeywords) {
            if (structureID.contains(villageKeyword)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPlayersLand(ServerPlayer serverPlayer) {
        // Takes the chunk at the player's current position and tests whether it is among the
        // chunks in the player's FTB Chunks claim data.
        Collection<ClaimedChunkImpl> claimedChunks = ClaimedChunkManagerImpl.getInstance().getOrCreateData(serverPlayer).getClaimedChunks();
        ClaimedChunkImpl currentChunk = ClaimedChunkManagerImpl.getInstance().getChunk(new ChunkDimPos(serverPlayer));
        return claimedChunks.contains(currentChunk);
    }
}
