// Minecraft stand-in: the local difficulty; nothing reads it here.
package net.minecraft.world;

public class DifficultyInstance {}
