// Minecraft stand-in: an entity of a type at a position.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {

    private final EntityType<?> type;
    private double x, y, z;

    /**
     * Takes no level, unlike Minecraft's Entity(type, level).
     */
    public Entity(EntityType<?> type) {
        this.type = type;
    }

    public EntityType<?> getType() { return type; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
