// Minecraft stand-in: the game's difficulty.
package net.minecraft.world;

public enum Difficulty { PEACEFUL, NORMAL }
