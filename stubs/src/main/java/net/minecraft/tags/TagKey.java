// Minecraft stand-in: the key of a tag.
package net.minecraft.tags;

public record TagKey<T>(String location) {}
