// Minecraft stand-in: the biome tags that spawning reads.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    /**
     * Only these tags, keyed by bare names without Minecraft's namespace.
     */
    public static final TagKey<Biome> IS_OCEAN = tag("is_ocean"), IS_RIVER = tag("is_river"),
        IS_BEACH = tag("is_beach"), IS_NETHER = tag("is_nether"), IS_END = tag("is_end"),
        IS_JUNGLE = tag("is_jungle"), IS_FOREST = tag("is_forest"), IS_TAIGA = tag("is_taiga"),
        IS_SAVANNA = tag("is_savanna"), IS_BADLANDS = tag("is_badlands"),
        IS_MOUNTAIN = tag("is_mountain");

    private static TagKey<Biome> tag(String name) {
        return new TagKey<>(name);
    }
}
