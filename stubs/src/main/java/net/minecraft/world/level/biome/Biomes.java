// Minecraft stand-in: the biome keys that spawning reads.
package net.minecraft.world.level.biome;

import net.minecraft.resources.ResourceKey;

public class Biomes {
    public static final ResourceKey<Biome> PLAINS = new ResourceKey<>("plains"),
        SUNFLOWER_PLAINS = new ResourceKey<>("sunflower_plains"), MEADOW = new ResourceKey<>("meadow"),
        DESERT = new ResourceKey<>("desert"), FROZEN_RIVER = new ResourceKey<>("frozen_river"),
        FROZEN_OCEAN = new ResourceKey<>("frozen_ocean"), DEEP_FROZEN_OCEAN = new ResourceKey<>("deep_frozen_ocean"),
        SNOWY_PLAINS = new ResourceKey<>("snowy_plains"), SNOWY_TAIGA = new ResourceKey<>("snowy_taiga"),
        ICE_SPIKES = new ResourceKey<>("ice_spikes"), SWAMP = new ResourceKey<>("swamp"),
        MANGROVE_SWAMP = new ResourceKey<>("mangrove_swamp"), MUSHROOM_FIELDS = new ResourceKey<>("mushroom_fields"),
        SOUL_SAND_VALLEY = new ResourceKey<>("soul_sand_valley"), CRIMSON_FOREST = new ResourceKey<>("crimson_forest"),
        NETHER_WASTES = new ResourceKey<>("nether_wastes"), BASALT_DELTAS = new ResourceKey<>("basalt_deltas"),
        DRIPSTONE_CAVES = new ResourceKey<>("dripstone_caves"), LUSH_CAVES = new ResourceKey<>("lush_caves"),
        CHERRY_GROVE = new ResourceKey<>("cherry_grove"), WARM_OCEAN = new ResourceKey<>("warm_ocean"),
        LUKEWARM_OCEAN = new ResourceKey<>("lukewarm_ocean"), COLD_OCEAN = new ResourceKey<>("cold_ocean");
}
