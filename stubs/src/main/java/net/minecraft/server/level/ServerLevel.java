// Minecraft stand-in: a superflat level of one biome, loaded within 10 chunks of a player.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel {

    private static final int SURFACE = -60;

    private final Holder<Biome> biome;
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> placed = new HashMap<>();
    private long gameTime;
    private long dayTime;

    public ServerLevel(Holder<Biome> biome) {
        this.biome = biome;
    }

    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        // Only players tick here and hasTimeLeft is ignored, whereas Minecraft also ticks every
        // other entity and runs natural spawning.
        players.forEach(ServerPlayer::tick);
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        BlockPos pos = entity.blockPosition();
        System.out.printf("[Server] %s added at %d, %d, %d%n",
            EntityType.getKey(entity.getType()).getPath(), pos.getX(), pos.getY(), pos.getZ());
        // This always gives true, even for an entity already added, whereas Minecraft refuses a
        // duplicate UUID.
        return true;
    }

    public void addNewPlayer(ServerPlayer player) {
        players.add(player);
        entities.add(player);
    }

    public BlockState getBlockState(BlockPos pos) {
        int y = pos.getY();
        Block block = y == -64 ? Blocks.BEDROCK : y == -63 || y == -62 ? Blocks.DIRT
            : y == -61 ? Blocks.GRASS_BLOCK : Blocks.AIR;
        return placed.getOrDefault(pos, block.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        placed.put(pos, state);
        return true;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return players.stream().map(Entity::blockPosition).anyMatch(pos ->
            Math.abs((pos.getX() >> 4) - chunkX) <= 10 && Math.abs((pos.getZ() >> 4) - chunkZ) <= 10);
    }

    // Sky light: 15 by day and 4 by night at and above the surface, none below it
    public int getMaxLocalRawBrightness(BlockPos pos) {
        return pos.getY() < SURFACE ? 0 : dayTime % 24000 < 13000 ? 15 : 4;
    }

    /**
     * This is always -60 whatever the heightmap type and column, unlike Minecraft's per-column
     * heightmaps.
     */
    public int getHeight(Heightmap.Types type, int x, int z) { return SURFACE; }
    public int getMinBuildHeight() { return -64; }
    public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    /**
     * This is fixed at NORMAL, whereas Minecraft returns the world's set difficulty.
     */
    public Difficulty getDifficulty() { return Difficulty.NORMAL; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
    public List<ServerPlayer> players() { return players; }
    public Iterable<Entity> getAllEntities() { return entities; }
    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { dayTime = time; }
}
