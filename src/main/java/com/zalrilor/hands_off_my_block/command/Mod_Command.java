/*
 * Registers "homb check", which tells the player running it whether the chunk they stand in is
 * protected, using StructureProtectionManager's answer and its denial text.
 */
package com.zalrilor.hands_off_my_block.command;

import com.zalrilor.hands_off_my_block.structure_handlers.ProtectionResult;
import com.zalrilor.hands_off_my_block.structure_handlers.StructureProtectionManager;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

public class Mod_Command {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only "homb check" runs; "homb" alone has no executes.
        dispatcher.register(Commands.literal("homb").then(Commands.literal("check").executes(context -> {
            // The console has no chunk: it gets brigadier's error.
            ServerPlayer player = context.getSource().getPlayerOrException();
            // Block to chunk divides by 16 and rounds down: (35, 64, -1) gives [2, -1].
            ChunkPos chunkPos = new ChunkPos(player.blockPosition());
            ProtectionResult result = StructureProtectionManager.getInstance().checkProtection(player.serverLevel(), chunkPos, player);
            String message = result.isProtected() ? result.getDenialMessage(chunkPos) : "Chunk " + chunkPos + " is not protected.";
            context.getSource().sendSuccess(() -> Component.literal(message), false);
            // One counts as a single success for the dispatcher.
            return 1;
        })));
    }
}
