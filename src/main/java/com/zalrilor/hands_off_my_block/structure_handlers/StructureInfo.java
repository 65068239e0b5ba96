/*
 * The registry id of the structure that protects a chunk.
 */
package com.zalrilor.hands_off_my_block.structure_handlers;

import net.minecraft.resources.ResourceLocation;

public record StructureInfo(ResourceLocation structureId) {
}
