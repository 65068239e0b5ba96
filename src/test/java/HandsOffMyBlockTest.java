/*
 * Runs the mod end to end on the example server. Tests post block events, run homb check or claim
 * chunks, and assert on the outcome, the claim message or the player's chat. Tests change settings
 * through ModConfig's static fields after the reset below.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.zalrilor.hands_off_my_block.config.ModConfig;
import dev.ftb.mods.ftbchunks.api.ClaimResult;
import java.nio.file.*;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.event.level.BlockEvent.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

// Each test gets a new example server, default settings, liberation mode.
class HandsOffMyBlockTest extends ExampleServer {
    /**
     * village is in chunk [2, -1] and outside is in chunk [12, 0].
     */
    BlockPos village = new BlockPos(35, 64, -1), outside = new BlockPos(200, 64, 8);
    String denial = "Chunk [2, -1] belongs to minecraft:village_plains and is protected!";

    @BeforeEach
    void defaults() {
        // This folder doesn't exist, so every setting returns to its default, undoing earlier
        // tests' changes.
        loadConfigs(Path.of("no-config"));
        ModConfig.liberationMode = true;
    }

    ClaimResult claimAt(int x, int z) {
        // Stands at the chunk's middle: claimAt(2, -1) puts the player at (40, 64, -8).
        player.pos = new BlockPos(x * 16 + 8, 64, z * 16 + 8);
        return claim();
    }

    @Test
    void settingsComeFromTheFileWithDefaults(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("hands_off_my_block-common.toml"), "liberationBlocks = []");
        loadConfigs(dir);
        // Back to false despite the @BeforeEach, since loading resets it.
        assertFalse(ModConfig.liberationMode);
        assertEquals(List.of(), ModConfig.liberationBlocks);
    }

    @Test
    void nothingIsProtectedOnceTheServerStops() {
        stop();
        assertTrue(happens(new BreakEvent(village, player)));
    }

    @Test
    void breakAndPlaceAreCancelledInStructuresForOnlinePlayers() {
        assertFalse(happens(new BreakEvent(village, player)));
        assertFalse(happens(new EntityPlaceEvent(village, player)));
        assertTrue(happens(new BreakEvent(outside, player)));
        // A ServerPlayer that is not in the player list.
        assertTrue(happens(new BreakEvent(village, new ServerPlayer(level))));
        assertTrue(happens(new EntityPlaceEvent(village, new Monster(EntityType.ZOMBIE, level))));
    }

    @Test
    void checkAnswersPlayersAndRefusesTheConsole() {
        for (BlockPos pos : List.of(village, outside)) {
            player.pos = pos;
            COMMANDS.execute("homb check", new CommandSourceStack(level, player));
        }
        assertEquals(List.of(denial, "Chunk [12, 0] is not protected."), player.chat);
        // The console source has no player, so getPlayerOrException throws.
        assertThrows(Exception.class, () -> COMMANDS.execute("homb check", new CommandSourceStack(level, null)));
    }

    @Test
    void claimsInStructuresAreRefusedWithTheDenialText() {
        // Without liberation, a structure chunk is refused with the denial text as the claim
        // message.
        ModConfig.liberationMode = false;
        assertEquals(denial, claimAt(2, -1).getMessage());
        assertTrue(claimAt(9, 9).isSuccess());
    }

    @Test
    void liberationLetsClearedChunksAndVillageHeroesClaimAndBuild() {
        placeStructure("minecraft:stronghold", new ChunkPos(3, -1), new ChunkPos(6, 0), new ChunkPos(7, 0), new ChunkPos(9, 0));
        // (112, 9, 0) lies in stronghold chunk [7, 0].
        BlockPos spawner = new BlockPos(112, 9, 0);
        level.getChunk(spawner).getBlockEntities().put(spawner, new BlockEntity(Blocks.SPAWNER.defaultBlockState()));
        Monster zombie = new Monster(EntityType.ZOMBIE, level);
        // In chunk [3, -1], beside the village chunk rather than in it.
        zombie.pos = new BlockPos(56, 64, -8);
        assertFalse(claimAt(2, -1).isSuccess());
        player.addEffect(new MobEffectInstance(MobEffects.HERO_OF_THE_VILLAGE, 1000));
        // Hero of the Village alone isn't enough while the zombie is near: the effect is kept and
        // the zombie is made to glow.
        assertFalse(claimAt(2, -1).isSuccess());
        assertTrue(player.hasEffect(MobEffects.HERO_OF_THE_VILLAGE));
        assertTrue(zombie.hasEffect(MobEffects.GLOWING));
        // Moved away to chunk [9, 0]; the village claim then passes and uses up the effect.
        zombie.pos = new BlockPos(150, 64, 8);
        assertTrue(claimAt(2, -1).isSuccess());
        assertFalse(player.hasEffect(MobEffects.HERO_OF_THE_VILLAGE));
        assertTrue(claimAt(7, 0).getMessage().endsWith("dangerous by Monster Spawner!"));
        assertTrue(claimAt(6, 0).getMessage().startsWith("(CHUNK AT"));
        assertFalse(claimAt(9, 0).isSuccess());
        ModConfig.liberationUseEntityBlacklist = true;
        ModConfig.liberationEntityBlacklist = List.of("minecraft:zombie");
        assertFalse(claimAt(9, 0).isSuccess());
        // With the blacklist on but empty, the zombie no longer counts.
        ModConfig.liberationEntityBlacklist = List.of();
        assertTrue(claimAt(9, 0).isSuccess());
        // The player now stands in their own claim at [9, 0], so breaking there goes through.
        assertTrue(happens(new BreakEvent(player.pos, player)));
    }
}
