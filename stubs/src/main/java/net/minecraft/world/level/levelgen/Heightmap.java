// Minecraft stand-in: the heightmap types.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Only one of Minecraft's heightmap types.
     */
    public enum Types { WORLD_SURFACE }
}
