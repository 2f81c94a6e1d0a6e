// Minecraft stand-in: the key of a registered value.
package net.minecraft.resources;

public record ResourceKey<T>(String location) {}
