// Minecraft stand-in: the saved world's data.
package net.minecraft.world.level.storage;

public interface WorldData {
    String getLevelName();
}
