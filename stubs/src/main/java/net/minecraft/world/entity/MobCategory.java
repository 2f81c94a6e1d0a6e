// Minecraft stand-in: the mob categories with their vanilla caps.
package net.minecraft.world.entity;

import java.util.Locale;

public enum MobCategory {
    MONSTER(70), CREATURE(10), AMBIENT(15), WATER_CREATURE(5), WATER_AMBIENT(20),
    UNDERGROUND_WATER_CREATURE(5), AXOLOTLS(5), MISC(-1);

    private final int max;

    /**
     * Keeps only the cap, unlike Minecraft's category, which also carries friendliness and
     * persistence flags.
     */
    MobCategory(int max) {
        this.max = max;
    }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
    public int getMaxInstancesPerChunk() { return max; }
}
