// Minecraft stand-in: the statistic that spawning reads.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    public static final ResourceLocation TIME_SINCE_REST = new ResourceLocation("minecraft", "time_since_rest");
}
