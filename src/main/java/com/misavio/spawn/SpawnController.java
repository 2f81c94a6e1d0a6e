/*
 * Tops up the number of each configured mob type in a server level by spawning extra mobs near
 * players, and answers whether a given spawn stays within those limits. forceSpawnToLimits reads
 * the per-name limits from the config and counts every entity of that type across the level. For
 * each shortfall it either places phantoms above players who have gone days without sleep, or
 * samples random spots in loaded chunks around random players. Each sampled spot passes a biome
 * table, block checks and a light check before the mob is created and added. One shared Random
 * drives every position choice, and shouldAllowSpawn reuses the same name lookup and level-wide
 * count.
 */
package com.misavio.spawn;

import com.misavio.MisaVio;
import com.misavio.config.MisaVioConfig;

import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class SpawnController {

    /**
     * One unseeded instance is shared by every method, so chosen positions differ from run to run.
     */
    private static final Random RANDOM = new Random();

    // Main spawning logic - forces mobs to spawn up to configured limits
    public static void forceSpawnToLimits(ServerLevel level) {
        MisaVioConfig config = MisaVio.getConfig();

        Map<String, Integer> limits = config.getMobLimits();
        // With no limits configured there is nothing to top up.
        if (limits.isEmpty()) return;

        List<ServerPlayer> players = level.players();
        // Spawn positions are anchored on players; with none present,
        // players.get(RANDOM.nextInt(0)) in tryNaturalSpawn would throw, so the method stops here.
        if (players.isEmpty()) return;

        for (Map.Entry<String, Integer> entry : limits.entrySet()) {
            String mobName = entry.getKey();
            int limit = entry.getValue();

            // Zero and negative limits are skipped here, although shouldAllowSpawn treats zero as
            // a ban on all spawns of that type.
            if (limit <= 0) continue;

            EntityType<?> entityType = getEntityType(mobName);
            // Names that match no registered entity type are skipped without any report.
            if (entityType == null) continue;

            // The count covers the whole level, not just the area near players, so mobs far away
            // still count toward the limit.
            int currentCount = countMobsOfType(level, entityType);
            int needed = limit - currentCount;

            if (needed <= 0) continue;

            // Phantoms use their own routine, which places at most one per qualifying player per
            // call and does not consult needed.
            if (mobName.equals("phantom")) {
                trySpawnPhantoms(level, players, needed);
            } else {
                // At most 50 mobs are aimed for per type per call, so large gaps close over
                // several calls. Example: limit 80 with 10 present gives needed 70, capped to 50
                // targets and 1000 attempts.
                tryNaturalSpawn(level, entityType, players, Math.min(needed, 50));
            }
        }
    }

    // Attempts natural spawning near players with biome-appropriate logic
    private static void tryNaturalSpawn(ServerLevel level, EntityType<?> entityType,
                                         List<ServerPlayer> players, int needed) {
        int spawned = 0;
        // Twenty tries are allowed per wanted mob; the loop also ends early once spawned reaches
        // needed, and rejected positions still use up tries.
        int attempts = needed * 20;

        for (int i = 0; i < attempts && spawned < needed; i++) {
            ServerPlayer player = players.get(RANDOM.nextInt(players.size()));
            BlockPos playerPos = player.blockPosition();

            // Shifting right by 4 turns a block coordinate into a chunk coordinate; nextInt(17) -
            // 8 adds an offset of -8 to 8 chunks, a 17 by 17 chunk square around the player.
            int chunkX = (playerPos.getX() >> 4) + RANDOM.nextInt(17) - 8;
            int chunkZ = (playerPos.getZ() >> 4) + RANDOM.nextInt(17) - 8;

            // Unloaded chunks are skipped, so the block and biome reads below never touch an
            // unloaded chunk.
            if (!level.hasChunk(chunkX, chunkZ)) continue;

            // Random position within the chosen chunk
            int x = (chunkX << 4) + RANDOM.nextInt(16);
            int z = (chunkZ << 4) + RANDOM.nextInt(16);

            // Get Y range - from minimum build height to world surface
            int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
            int minY = level.getMinBuildHeight();
            // Y is uniform from the minimum build height up to the surface, inclusive. Example:
            // minY -64 and surface 70 give nextInt(135), so y runs from -64 to 70. Many picks land
            // inside solid ground and fail canSpawn. Math.max(1, ...) keeps the bound positive,
            // which nextInt requires.
            int y = minY + RANDOM.nextInt(Math.max(1, surfaceY - minY + 1));

            BlockPos pos = new BlockPos(x, y, z);

            // Keep between 24 and 128 blocks from the player
            double distSq = playerPos.distSqr(pos);
            // Squared distances are compared against 576 and 16384, so no square root is needed.
            // The distance is three-dimensional, so a deep y can push a spot beyond 128 even when
            // it is close horizontally.
            if (distSq < 24 * 24) continue;
            if (distSq > 128 * 128) continue;

            // Short-circuit evaluation means no entity is created for a rejected spot, and only a
            // successful add counts toward spawned.
            if (canSpawn(level, entityType, pos) && spawnMobAt(level, entityType, pos)) {
                spawned++;
            }
        }
    }

    /**
     * Runs the per-name biome table first, then the block layout around the position, then the
     * light rule. Returns true only when all three pass.
     */
    private static boolean canSpawn(ServerLevel level, EntityType<?> entityType, BlockPos pos) {
        BlockState blockBelow = level.getBlockState(pos.below());
        BlockState blockAt = level.getBlockState(pos);
        BlockState blockAbove = level.getBlockState(pos.above());

        Holder<Biome> biomeHolder = level.getBiome(pos);

        // Uses the registry path without its namespace, e.g. "minecraft:zombie" becomes "zombie",
        // to match the names in canSpawnInBiome.
        String mobName = EntityType.getKey(entityType).getPath();
        MobCategory category = entityType.getCategory();

        // Biome check - filter by appropriate biomes
        if (!canSpawnInBiome(mobName, biomeHolder, pos, blockBelow, blockAt)) {
            return false;
        }

        // These categories need water at the position itself instead of solid ground beneath it.
        boolean isAquatic = category == MobCategory.WATER_CREATURE ||
                           category == MobCategory.WATER_AMBIENT ||
                           category == MobCategory.UNDERGROUND_WATER_CREATURE ||
                           category == MobCategory.AXOLOTLS;

        boolean isPassive = category == MobCategory.CREATURE;
        boolean isHostile = category == MobCategory.MONSTER;

        // Ground/surface block check (for non-aquatic)
        if (!isAquatic) {
            // Land mobs need a solid, allowed block below and air or water at the position.
            if (!blockBelow.isSolid()) return false;
            // Don't spawn on leaves, glass, etc
            if (!isValidSpawnBlock(blockBelow)) return false;
            if (!blockAt.isAir() && !blockAt.getFluidState().is(FluidTags.WATER)) return false;
            // Only one block of headroom is checked, so any mob taller than one block needs just
            // the block above to be air.
            if (entityType.getHeight() > 1.0f && !blockAbove.isAir()) return false;
        } else {
            if (!blockAt.getFluidState().is(FluidTags.WATER)) return false;
        }

        // Light level check - hostiles prefer darkness, passives prefer light
        if (isHostile && level.getMaxLocalRawBrightness(pos) > 7) return false;
        if (isPassive && level.getMaxLocalRawBrightness(pos) < 9) return false;

        return true;
    }

    // Blocks that mobs shouldn't spawn on (leaves, glass, ice, barriers)
    private static boolean isValidSpawnBlock(BlockState blockBelow) {
        // No leaves
        if (blockBelow.is(Blocks.OAK_LEAVES) || blockBelow.is(Blocks.SPRUCE_LEAVES) ||
            blockBelow.is(Blocks.BIRCH_LEAVES) || blockBelow.is(Blocks.JUNGLE_LEAVES) ||
            blockBelow.is(Blocks.ACACIA_LEAVES) || blockBelow.is(Blocks.DARK_OAK_LEAVES) ||
            blockBelow.is(Blocks.AZALEA_LEAVES) || blockBelow.is(Blocks.FLOWERING_AZALEA_LEAVES) ||
            blockBelow.is(Blocks.MANGROVE_LEAVES) || blockBelow.is(Blocks.CHERRY_LEAVES)) {
            return false;
        }

        // No glass, ice or barriers
        if (blockBelow.is(Blocks.GLASS) || blockBelow.is(Blocks.GLASS_PANE) ||
            blockBelow.is(Blocks.ICE) || blockBelow.is(Blocks.PACKED_ICE) ||
            blockBelow.is(Blocks.BLUE_ICE) || blockBelow.is(Blocks.BARRIER)) {
            return false;
        }

        // Anything not named above passes, including leaf or ice variants missing from the
        // explicit lists.
        return true;
    }

    // Biome-based spawn eligibility per mob
    private static boolean canSpawnInBiome(String mobName, Holder<Biome> biome, BlockPos pos,
                                           BlockState blockBelow, BlockState blockAt) {
        // Biome checks for specific categories
        boolean isDesert = biome.is(Biomes.DESERT);
        // Cold is a fixed list of biomes rather than a tag, so snowy biomes not listed here count
        // as not cold.
        boolean isCold = biome.is(Biomes.FROZEN_RIVER) || biome.is(Biomes.FROZEN_OCEAN) ||
                        biome.is(Biomes.DEEP_FROZEN_OCEAN) || biome.is(Biomes.SNOWY_PLAINS) ||
                        biome.is(Biomes.SNOWY_TAIGA) || biome.is(Biomes.ICE_SPIKES);
        boolean isOcean = biome.is(BiomeTags.IS_OCEAN);
        boolean isRiver = biome.is(BiomeTags.IS_RIVER);
        boolean isBeach = biome.is(BiomeTags.IS_BEACH);
        boolean isSwamp = biome.is(Biomes.SWAMP) || biome.is(Biomes.MANGROVE_SWAMP);
        boolean isMushroomFields = biome.is(Biomes.MUSHROOM_FIELDS);
        boolean isNether = biome.is(BiomeTags.IS_NETHER);
        boolean isEnd = biome.is(BiomeTags.IS_END);
        boolean isSoulSandValley = biome.is(Biomes.SOUL_SAND_VALLEY);
        boolean isCrimsonForest = biome.is(Biomes.CRIMSON_FOREST);
        boolean isNetherWastes = biome.is(Biomes.NETHER_WASTES);
        boolean isBasaltDeltas = biome.is(Biomes.BASALT_DELTAS);
        boolean isDripstone = biome.is(Biomes.DRIPSTONE_CAVES);
        boolean isLushCaves = biome.is(Biomes.LUSH_CAVES);
        boolean isJungle = biome.is(BiomeTags.IS_JUNGLE);
        boolean isForest = biome.is(BiomeTags.IS_FOREST);
        boolean isTaiga = biome.is(BiomeTags.IS_TAIGA);
        boolean isSavanna = biome.is(BiomeTags.IS_SAVANNA);
        boolean isBadlands = biome.is(BiomeTags.IS_BADLANDS);
        boolean isPlains = biome.is(Biomes.PLAINS) || biome.is(Biomes.SUNFLOWER_PLAINS) || biome.is(Biomes.MEADOW);
        boolean isMountain = biome.is(BiomeTags.IS_MOUNTAIN);
        boolean isCherryGrove = biome.is(Biomes.CHERRY_GROVE);

        // Read from the fluid state, so a waterlogged block also counts as water.
        boolean inWater = blockAt.getFluidState().is(FluidTags.WATER);
        boolean onGrass = blockBelow.is(Blocks.GRASS_BLOCK);
        boolean onSand = blockBelow.is(Blocks.SAND) || blockBelow.is(Blocks.RED_SAND);
        boolean onDirt = blockBelow.is(Blocks.DIRT) || blockBelow.is(Blocks.COARSE_DIRT) || blockBelow.is(Blocks.PODZOL);
        // Grass, dirt, coarse dirt and podzol count as spawnable ground; sand is checked
        // separately and used only by the turtle rule.
        boolean onSpawnable = onGrass || onDirt;

        // Non-mooshroom mobs don't spawn in mushroom fields
        if (isMushroomFields && !mobName.equals("mooshroom")) {
            // Mushroom fields reject every name except mooshroom, including names that fall
            // through to the default case.
            return false;
        }

        // The switch matches the exact registry path. A false case means this controller never
        // spawns that mob, and unlisted names fall to the default rule.
        return switch (mobName) {
            // =========== HOSTILE MOBS (Overworld) ===========
            case "zombie" -> !isDesert && !isCold && !isNether && !isEnd && !inWater;
            case "husk" -> isDesert && !inWater;
            case "drowned" -> inWater && (isOcean || isRiver || isSwamp || isBeach);
            case "stray" -> isCold && !isNether && !isEnd && !inWater;
            case "skeleton" -> !isCold && !isNether && !isEnd && !isSoulSandValley && !inWater;
            case "bogged" -> (isSwamp || isDripstone || isLushCaves) && !inWater;
            case "zombie_villager" -> !isDesert && !isCold && !isNether && !isEnd && !inWater;
            case "creeper" -> !isNether && !isEnd && !inWater;
            case "spider" -> !isNether && !isEnd && !inWater;
            case "cave_spider" -> !isNether && !isEnd && !inWater && pos.getY() < 50;
            // Enderman has no biome condition, so it is accepted in the Nether and the End too.
            case "enderman" -> !inWater; // Can spawn most places except water
            case "endermite" -> isEnd && !inWater;
            // Below y 40 this holds in any dimension, since the Nether and End are not excluded.
            case "slime" -> !inWater && (isSwamp || pos.getY() < 40); // Swamp or low altitude
            // Because && binds tighter than ||, this reads as isSwamp || (!isNether && !isEnd), so
            // any dry position outside the Nether and End qualifies.
            case "witch" -> (isSwamp || !isNether && !isEnd) && !inWater;
            case "phantom" -> !isNether && !isEnd && !inWater;
            case "pillager" -> !isNether && !isEnd && !isOcean && !inWater;
            // These names are never spawned here.
            case "vindicator", "evoker", "vex", "ravager", "illusioner" -> false;
            case "silverfish" -> !isNether && !isEnd && !inWater && pos.getY() < 60;

            // =========== HOSTILE MOBS (Nether) ===========
            case "wither_skeleton" -> isNether && !inWater;
            case "zombified_piglin" -> isNether;
            case "piglin" -> isNether && (isCrimsonForest || isNetherWastes);
            case "piglin_brute" -> false;
            case "hoglin" -> isNether && isCrimsonForest;
            case "zoglin" -> false;
            case "blaze" -> isNether;
            case "ghast" -> isNether && (isSoulSandValley || isNetherWastes || isBasaltDeltas);
            case "magma_cube" -> isNether;
            case "strider" -> isNether;

            // =========== HOSTILE MOBS (Never spawned here) ===========
            case "shulker" -> false;
            case "warden" -> false;
            case "breeze" -> false;

            // =========== HOSTILE MOBS (Ocean) ===========
            case "guardian" -> inWater && isOcean;
            case "elder_guardian" -> false;

            // =========== WATER CREATURES ===========
            case "cod" -> inWater && (isOcean || isRiver) && !biome.is(Biomes.WARM_OCEAN);
            case "salmon" -> inWater && (isRiver || isCold || biome.is(Biomes.COLD_OCEAN));
            case "pufferfish" -> inWater && biome.is(Biomes.WARM_OCEAN);
            case "tropical_fish" -> inWater && (biome.is(Biomes.WARM_OCEAN) ||
                                   biome.is(Biomes.LUKEWARM_OCEAN) || isLushCaves);
            case "squid" -> inWater && (isOcean || isRiver);
            // There is no biome condition, only water below y 30.
            case "glow_squid" -> inWater && pos.getY() < 30;
            case "dolphin" -> inWater && isOcean && !isCold;
            // There is no water condition here; sand below and the solid-ground rule in canSpawn
            // decide the position.
            case "turtle" -> !isNether && !isEnd && isBeach && onSand;
            case "axolotl" -> inWater && isLushCaves;
            case "tadpole" -> inWater && (isSwamp || isJungle);

            // =========== PASSIVE MOBS - Farm Animals ===========
            case "pig", "cow", "sheep" -> !isNether && !isEnd && !inWater && onSpawnable && !isOcean && !isDesert && !isBadlands;
            case "chicken" -> !isNether && !isEnd && !inWater && onSpawnable && !isOcean && !isDesert;
            // Rabbits do not need grass or dirt below, only one of the listed biome kinds.
            case "rabbit" -> !isNether && !isEnd && !inWater &&
                             (isDesert || isCold || isForest || isPlains || isCherryGrove);
            case "horse", "donkey" -> !isNether && !isEnd && !inWater && onSpawnable && (isPlains || isSavanna);
            case "mule" -> false;
            case "llama", "trader_llama" -> !isNether && !isEnd && !inWater && onSpawnable && (isSavanna || isMountain);

            // =========== PASSIVE MOBS - Specialty ===========
            case "mooshroom" -> isMushroomFields && onSpawnable && !inWater;
            case "bee" -> !isNether && !isEnd && !inWater && onSpawnable && (isPlains || isForest || isCherryGrove);
            case "fox" -> !isNether && !isEnd && !inWater && onSpawnable && (isTaiga || isCold);
            case "ocelot" -> !isNether && !isEnd && !inWater && onSpawnable && isJungle;
            case "cat" -> false;
            case "parrot" -> !isNether && !isEnd && !inWater && isJungle;
            case "panda" -> !isNether && !isEnd && !inWater && onSpawnable && isJungle;
            // Polar bears have no water condition, unlike most land mobs here.
            case "polar_bear" -> !isNether && !isEnd && isCold && onSpawnable;
            case "wolf" -> !isNether && !isEnd && !inWater && onSpawnable && (isForest || isTaiga || isCold);
            case "goat" -> !isNether && !isEnd && !inWater && isMountain;
            case "sniffer" -> false;
            case "frog" -> !isNether && !isEnd && (isSwamp || isJungle || isBeach);
            case "camel" -> !isNether && !isEnd && !inWater && isDesert;
            case "allay" -> false;

            // =========== VILLAGERS ===========
            case "villager" -> false;
            case "wandering_trader" -> false;

            // =========== IRON/SNOW GOLEM ===========
            case "iron_golem" -> false;
            case "snow_golem" -> false;

            // =========== BATS ===========
            case "bat" -> !isNether && !isEnd && !inWater && pos.getY() < 63;

            // Unlisted names are accepted anywhere outside the Nether and End when not in water.
            default -> (!isNether && !isEnd && !inWater); // Allow default for unlisted mobs
        };
    }

    /**
     * Returns false for types whose instance is not a Mob, when the add fails, or on any
     * exception, so one failing type does not stop the caller's loop.
     */
    private static boolean spawnMobAt(ServerLevel level, EntityType<?> entityType, BlockPos pos) {
        try {
            Entity entity = entityType.create(level);
            if (!(entity instanceof Mob mob)) return false;

            // The mob is centred on the block in x and z and stands at the block's base.
            mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);

            DifficultyInstance difficulty = level.getCurrentDifficultyAt(pos);
            // Finalizing as a natural spawn with no group data lets the mob run its usual
            // natural-spawn setup using the local difficulty.
            mob.finalizeSpawn(level, difficulty,
                MobSpawnType.NATURAL, null);

            return level.addFreshEntity(mob);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Places at most one phantom per qualifying player per call, whatever needed says.
     */
    public static void trySpawnPhantoms(ServerLevel level, List<ServerPlayer> players, int needed) {
        for (ServerPlayer player : players) {
            // Difficulty belongs to the level, so on peaceful every player is skipped.
            if (level.getDifficulty() == Difficulty.PEACEFUL) continue;

            int timeSinceRest = player.getStats().getValue(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
            // The stat is counted in ticks and a day is 24000 ticks; integer division rounds down.
            // Example: 72000 gives 3 and qualifies, while 71999 gives 2 and is skipped.
            int daysWithoutSleep = timeSinceRest / 24000;

            if (daysWithoutSleep < 3) continue;

            BlockPos playerPos = player.blockPosition();

            // The x and z offsets range from -20 to 20 blocks, and y is 20 to 34 blocks above the
            // player.
            int x = playerPos.getX() + RANDOM.nextInt(41) - 20;
            int z = playerPos.getZ() + RANDOM.nextInt(41) - 20;
            int y = playerPos.getY() + 20 + RANDOM.nextInt(15);

            BlockPos spawnPos = new BlockPos(x, y, z);

            // Only the single chosen block is checked; if it is not air, the player gets no
            // phantom this call and there is no retry.
            if (level.getBlockState(spawnPos).isAir()) {
                Entity entity = EntityType.PHANTOM.create(level);
                if (entity instanceof Mob mob) {
                    mob.setPos(x + 0.5, y, z + 0.5);
                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(spawnPos),
                        MobSpawnType.NATURAL, null);
                    level.addFreshEntity(mob);
                }
            }
        }
    }

    /**
     * Walks every entity in the level on each call and compares the type by identity.
     */
    private static int countMobsOfType(ServerLevel level, EntityType<?> type) {
        int count = 0;
        for (Entity entity : level.getAllEntities()) {
            if (entity.getType() == type) {
                count++;
            }
        }
        return count;
    }

    /**
     * Scans the whole registry and matches on path alone, so the namespace is ignored and the
     * first type in iteration order with that path wins. Returns null when nothing matches.
     */
    public static EntityType<?> getEntityType(String mobName) {
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            String typeName = EntityType.getKey(type).getPath();
            if (typeName.equals(mobName.toLowerCase())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Returns the config value for the lowercased category, e.g. "MONSTER" looks up "monster".
     */
    public static int getModifiedMobCap(String category, int originalCap) {
        MisaVioConfig config = MisaVio.getConfig();
        return config.getMobCap(category.toLowerCase());
    }

    /**
     * No limit entry or a negative limit allows the spawn, and a limit of zero blocks it. A
     * positive limit allows it while the level-wide count is below the limit, e.g. limit 5 with 5
     * present gives false. An unknown name with a positive limit falls through and is allowed.
     */
    public static boolean shouldAllowSpawn(ServerLevel level, String mobName) {
        MisaVioConfig config = MisaVio.getConfig();
        mobName = mobName.toLowerCase();

        if (!config.hasMobLimit(mobName)) return true;

        int limit = config.getMobLimit(mobName);
        if (limit == 0) return false;
        if (limit > 0) {
            EntityType<?> type = getEntityType(mobName);
            if (type != null) {
                return countMobsOfType(level, type) < limit;
            }
        }

        return true;
    }
}
