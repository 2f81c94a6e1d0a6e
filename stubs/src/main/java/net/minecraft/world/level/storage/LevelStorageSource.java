// Minecraft stand-in: the saved worlds; a world's folder is its level id.
package net.minecraft.world.level.storage;

public class LevelStorageSource {
    public record LevelStorageAccess(String getLevelId) {}
}
