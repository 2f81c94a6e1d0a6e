// Minecraft stand-in: the biome keys that spawning reads.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = key("plains"),
        SUNFLOWER_PLAINS = key("sunflower_plains"), MEADOW = key("meadow"),
        DESERT = key("desert"), FROZEN_RIVER = key("frozen_river"),
        FROZEN_OCEAN = key("frozen_ocean"), DEEP_FROZEN_OCEAN = key("deep_frozen_ocean"),
        SNOWY_PLAINS = key("snowy_plains"), SNOWY_TAIGA = key("snowy_taiga"),
        ICE_SPIKES = key("ice_spikes"), SWAMP = key("swamp"),
        MANGROVE_SWAMP = key("mangrove_swamp"), MUSHROOM_FIELDS = key("mushroom_fields"),
        SOUL_SAND_VALLEY = key("soul_sand_valley"), CRIMSON_FOREST = key("crimson_forest"),
        NETHER_WASTES = key("nether_wastes"), BASALT_DELTAS = key("basalt_deltas"),
        DRIPSTONE_CAVES = key("dripstone_caves"), LUSH_CAVES = key("lush_caves"),
        CHERRY_GROVE = key("cherry_grove"), WARM_OCEAN = key("warm_ocean"),
        LUKEWARM_OCEAN = key("lukewarm_ocean"), COLD_OCEAN = key("cold_ocean");

    private static ResourceKey<Biome> key(String name) {
        // Here a key is built from the bare name alone, while Minecraft's biome keys also name the
        // biome registry and namespace.
        return new ResourceKey<>(name);
    }
}
