// Minecraft stand-in: the biome tags that spawning reads.
package net.minecraft.tags;

import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> IS_OCEAN = new TagKey<>("is_ocean"), IS_RIVER = new TagKey<>("is_river"),
        IS_BEACH = new TagKey<>("is_beach"), IS_NETHER = new TagKey<>("is_nether"), IS_END = new TagKey<>("is_end"),
        IS_JUNGLE = new TagKey<>("is_jungle"), IS_FOREST = new TagKey<>("is_forest"), IS_TAIGA = new TagKey<>("is_taiga"),
        IS_SAVANNA = new TagKey<>("is_savanna"), IS_BADLANDS = new TagKey<>("is_badlands"),
        IS_MOUNTAIN = new TagKey<>("is_mountain");
}
