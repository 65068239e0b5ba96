/*
 * Declares six config settings with defaults and, on each config event from the mod bus, copies
 * their current values into public static fields that the rest of the mod reads directly. The
 * fields hold false and null until the first event arrives. The tests set them by hand to change a
 * setting mid-test.
 */
package com.zalrilor.hands_off_my_block.config;

import com.zalrilor.hands_off_my_block.HandsOffMyBlock;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;

@EventBusSubscriber(modid = HandsOffMyBlock.MODID, bus = EventBusSubscriber.Bus.MOD)
public class ModConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ConfigValue<Boolean> LIBERATION_MODE = BUILDER.define("liberationMode", false);
    private static final ConfigValue<Boolean> ENABLE_DEBUG_LOGGING = BUILDER.define("enableDebugLogging", false);
    /**
     * An empty list is allowed, and by default only minecraft:spawner is listed.
     */
    private static final ConfigValue<List<? extends String>> LIBERATION_BLOCKS = BUILDER.defineListAllowEmpty("liberationBlocks", List.of("minecraft:spawner"), o -> o instanceof String);
    private static final ConfigValue<Boolean> LIBERATION_USE_ENTITY_BLACKLIST = BUILDER.define("liberationUseEntityBlacklist", false);
    private static final ConfigValue<List<? extends String>> LIBERATION_ENTITY_BLACKLIST = BUILDER.defineListAllowEmpty("liberationEntityBlacklist", List.of(), o -> o instanceof String);
    private static final ConfigValue<List<? extends String>> VILLAGE_STRUCTURE_KEYWORDS = BUILDER.defineListAllowEmpty("villageStructureKeywords", List.of("village"), o -> o instanceof String);

    /**
     * Built after every define, as static fields initialize top to bottom.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    public static boolean liberationMode, enableDebugLogging, liberationUseEntityBlacklist;
    public static List<? extends String> liberationBlocks, liberationEntityBlacklist, villageStructureKeywords;

    @SubscribeEvent
    static void onLoad(ModConfigEvent event) {
        liberationMode = LIBERATION_MODE.get();
        enableDebugLogging = ENABLE_DEBUG_LOGGING.get();
        liberationBlocks = LIBERATION_BLOCKS.get();
        liberationUseEntityBlacklist = LIBERATION_USE_ENTITY_BLACKLIST.get();
        liberationEntityBlacklist = LIBERATION_ENTITY_BLACKLIST.get();
        villageStructureKeywords = VILLAGE_STRUCTURE_KEYWORDS.get();
    }
}
