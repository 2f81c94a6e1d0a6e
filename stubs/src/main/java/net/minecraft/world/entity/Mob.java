// Minecraft stand-in: a mob; it has no AI here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;

public class Mob extends Entity {

    public Mob(EntityType<?> type) {
        super(type);
    }

    public Object finalizeSpawn(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                Object spawnData) {
        return spawnData;
    }
}
