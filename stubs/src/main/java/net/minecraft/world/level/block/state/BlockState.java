// Minecraft stand-in: a block's state; water is the only fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {

    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.AIR; }
    /**
     * Any block but air and water counts as solid here, while Minecraft judges each block by its
     * own properties.
     */
    public boolean isSolid() { return !isAir() && block != Blocks.WATER; }
    public FluidState getFluidState() { return new FluidState(block == Blocks.WATER); }
}
