/*
 * Registers the common config, subscribes this instance to the NeoForge game bus and hooks FTB
 * Chunks claim checks only when that mod is loaded. The structure protection manager singleton is
 * set up with the server on server start and shut down on server stop. Between those, block break
 * and place events ask it whether the target chunk is protected for the acting player, and cancel
 * the event with a chat message when it is.
 */
package com.zalrilor.hands_off_my_block;

import com.zalrilor.hands_off_my_block.claim_handlers.FTBClaimHandler;
import com.zalrilor.hands_off_my_block.command.Mod_Command;
import com.zalrilor.hands_off_my_block.structure_handlers.ProtectionResult;
import com.zalrilor.hands_off_my_block.structure_handlers.StructureProtectionManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(HandsOffMyBlock.MODID)
public class HandsOffMyBlock {

    public static final String MODID = "hands_off_my_block";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public HandsOffMyBlock(IEventBus modEventBus, ModContainer modContainer) {
        // The config is COMMON type and is read from the file "hands_off_my_block-common.toml".
        modContainer.registerConfig(ModConfig.Type.COMMON, com.zalrilor.hands_off_my_block.config.ModConfig.SPEC, "hands_off_my_block-common.toml");

        // The instance is registered rather than the class, because the @SubscribeEvent handlers
        // below are instance methods.
        NeoForge.EVENT_BUS.register(this);

        // FTBClaimHandler imports FTB Chunks classes, so it is only touched when that mod is
        // present.
        if (ModList.get().isLoaded("ftbchunks")) {
            LOGGER.info("FTB Chunks detected");
            FTBClaimHandler.register();
        }

        LOGGER.info("Hands off my Block initialized");
    }

    @SubscribeEvent
    public void onServerStarted(ServerStartedEvent event) {
        StructureProtectionManager.getInstance().init(event.getServer());
        LOGGER.info("Structure protection manager initialized");
    }

    @SubscribeEvent
    public void onServerStopping(ServerStoppingEvent event) {
        StructureProtectionManager.getInstance().shutdown();
        LOGGER.info("Structure protection manager shut down");
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // A client-side level has no server, so only server-side breaks are checked.
        MinecraftServer server = event.getLevel().getServer();
        if (server == null) return;

        // The player is looked up by UUID in the server's player list to get a ServerPlayer, so a
        // breaker who is not in that list is let through unchecked.
        ServerPlayer player = server.getPlayerList().getPlayer(event.getPlayer().getUUID());
        if (player == null) return;

        ServerLevel serverLevel = player.serverLevel();
        if (serverLevel == null) return;

        // The block position is reduced to its chunk, e.g. block (35, 64, -1) lies in chunk (2,
        // -1).
        ChunkPos chunkPos = new ChunkPos(event.getPos());

        ProtectionResult result = StructureProtectionManager.getInstance()
                .checkProtection(serverLevel, chunkPos, player);

        if (result.isProtected()) {
            player.sendSystemMessage(Component.literal("This Structure is Protected by Ancient Forces! You may not break blocks here..."));
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onBlockPlace(BlockEvent.EntityPlaceEvent event) {

        // Same flow as onBlockBreak, but the placer can be any entity, and non-player entities are
        // never found in the player list.
        MinecraftServer server = event.getLevel().getServer();
        if (server == null) return;

        ServerPlayer player = server.getPlayerList().getPlayer(event.getEntity().getUUID());
        if (player == null) return;

        ServerLevel level = player.serverLevel();
        if (level == null) return;

        ChunkPos chunkPos = new ChunkPos(event.getPos());

        ProtectionResult result = StructureProtectionManager.getInstance()
                .checkProtection(level, chunkPos, player);

        if (result.isProtected()) {
            event.setCanceled(true);
            player.sendSystemMessage(Component.literal("This Structure is Protected by Ancient Forces! You may not place blocks here..."));
        }
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        Mod_Command.register(event.getDispatcher());
    }
}
