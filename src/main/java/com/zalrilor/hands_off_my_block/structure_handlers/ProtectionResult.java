/*
 * A protection verdict plus, for STRUCTURE, the structure found.
 */
package com.zalrilor.hands_off_my_block.structure_handlers;

import net.minecraft.world.level.ChunkPos;

public record ProtectionResult(Type type, StructureInfo structureInfo) {

    public static final ProtectionResult NONE = new ProtectionResult(Type.NONE, null);

    public enum Type { NONE, STRUCTURE }

    public boolean isProtected() {
        return type != Type.NONE;
    }

    public String getDenialMessage(ChunkPos chunkPos) {
        // Needs structureInfo, so call it only when isProtected gives true; for example "Chunk [2,
        // -1] belongs to minecraft:village_plains and is protected!".
        return "Chunk " + chunkPos + " belongs to " + structureInfo.structureId() + " and is protected!";
    }
}
