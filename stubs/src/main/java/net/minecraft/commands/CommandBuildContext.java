// Minecraft stand-in: what commands are built with; empty here.
package net.minecraft.commands;

public interface CommandBuildContext {}
