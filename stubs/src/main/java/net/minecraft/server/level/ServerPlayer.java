// Minecraft stand-in: an online player and their stats.
package net.minecraft.server.level;

import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ServerPlayer extends Entity {

    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer() {
        super(EntityType.PLAYER);
    }

    public ServerStatsCounter getStats() { return stats; }

    // Time since rest counts up one a tick
    public void tick() {
        Stat<?> rest = Stats.CUSTOM.get(Stats.TIME_SINCE_REST);
        stats.setValue(rest, stats.getValue(rest) + 1);
    }
}
