// Minecraft stand-in: a biome; known here by its key and tags.
package net.minecraft.world.level.biome;

public class Biome {}
