// Minecraft stand-in: one statistic.
package net.minecraft.stats;

public record Stat<T>(T value) {}
