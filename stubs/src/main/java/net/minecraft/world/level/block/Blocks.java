// Minecraft stand-in: the blocks of the flat world and those spawning reads.
package net.minecraft.world.level.block;

public class Blocks {
    /**
     * These are bare Blocks without the properties Minecraft gives each, so only identity tells
     * them apart here.
     */
    public static final Block AIR = new Block(), BEDROCK = new Block(), DIRT = new Block(), WATER = new Block(),
        GRASS_BLOCK = new Block(), COARSE_DIRT = new Block(), PODZOL = new Block(), SAND = new Block(),
        RED_SAND = new Block(), OAK_LEAVES = new Block(), SPRUCE_LEAVES = new Block(), BIRCH_LEAVES = new Block(),
        JUNGLE_LEAVES = new Block(), ACACIA_LEAVES = new Block(), DARK_OAK_LEAVES = new Block(),
        AZALEA_LEAVES = new Block(), FLOWERING_AZALEA_LEAVES = new Block(), MANGROVE_LEAVES = new Block(),
        CHERRY_LEAVES = new Block(), GLASS = new Block(), GLASS_PANE = new Block(), ICE = new Block(),
        PACKED_ICE = new Block(), BLUE_ICE = new Block(), BARRIER = new Block();
}
