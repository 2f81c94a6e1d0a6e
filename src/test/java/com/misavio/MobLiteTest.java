/*
 * Drives the mod end to end through a server: commands go through the dispatcher with a source
 * whose replies are collected as text, and the results are checked against the shared config, the
 * mob categories and the entities found after ticking a level. Every test starts a server for the
 * world test, whose level loading makes test the config's current world, then resets that world's
 * saved settings, so limits from one test do not reach the next. Spawning tests set a limit, tick
 * a level for a fixed time and count one mob type.
 */
package com.misavio;

import static org.junit.jupiter.api.Assertions.*;

import com.misavio.config.MisaVioConfig;

import java.util.*;
import java.util.stream.StreamSupport;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.*;

/** Runs in the stand-in game with the mixins applied by the agent, as the start does. */
class MobLiteTest {

    /**
     * The single static config from MisaVio, which level loading also switches between worlds;
     * every test reads and writes this same instance.
     */
    private static final MisaVioConfig config = MisaVio.getConfig();
    /**
     * Text of every message sent to a source built by source(), cleared by run before each
     * command.
     */
    private final List<String> said = new ArrayList<>();
    private MinecraftServer server;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.loadMods();
    }

    @BeforeEach
    void startServer() {
        // Starting the server loads its level, which makes test the current world and reads
        // test.properties; reset must come after, or it would clear whichever world the previous
        // test left current.
        server = start("test", false);
        config.reset();
    }

    private static MinecraftServer start(String world, boolean singleplayer) {
        MinecraftServer server = new MinecraftServer(world, singleplayer);
        server.initServer();
        return server;
    }

    /**
     * The permission goes straight to the source: the tests use 4 for the console, and 0 or 2 for
     * a player.
     */
    private CommandSourceStack source(MinecraftServer server, boolean player, int permission) {
        // A player source acts as the overworld's first player; the console source has none.
        ServerPlayer online = player ? server.overworld().players().get(0) : null;
        return new CommandSourceStack(message -> said.add(message.getString()), server, online, permission);
    }

    private String run(CommandSourceStack source, String command) {
        said.clear();
        // Failures also go to the source, so an error message comes back as the result instead of
        // an exception.
        source.getServer().getCommands().performPrefixedCommand(source, command);
        // Several replies come back joined by newlines.
        return String.join("\n", said);
    }

    private String console(String command) {
        return run(source(server, false, 4), command);
    }

    // A night-time level of the biome with one player
    private static ServerLevel level(ResourceKey<Biome> biome) {
        // The holder has no tags, so every biome tag check on this level is false and only the
        // biome key tells biomes apart.
        ServerLevel level = new ServerLevel(new Holder<>(biome, Set.of()));
        level.addNewPlayer(new ServerPlayer());
        // 13000 is the same time the time set night command uses.
        level.setDayTime(13000);
        return level;
    }

    // Sets the mob's limit, ticks the level five seconds and counts the mob
    private static long spawn(ServerLevel level, String mob, int limit) {
        // The limit is set before ticking; mobs already in the level from earlier calls stay and
        // are counted too.
        config.setMobLimit(mob, limit);
        // 100 ticks at 20 a second make five seconds; the time check passed to tick always says
        // time is left.
        for (int i = 0; i < 100; i++) level.tick(() -> true);
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
            .filter(entity -> EntityType.getKey(entity.getType()).getPath().equals(mob)).count();
    }

    @Test
    void modifyMobSetsAndRemovesLimits() {
        // The leading slash is optional, as performPrefixedCommand strips it; replies start with
        // the current world in brackets.
        assertEquals("[test] Set zombie limit to 3", console("/modify mob zombie 3"));
        assertEquals(3, config.getMobLimit("zombie"));
        assertEquals("[test] Removed limit for zombie (unlimited)", console("modify mob zombie -1"));
        // 1001 is refused with a message naming 1000, and the earlier removal stands.
        assertTrue(console("modify mob zombie 1001").contains("1000"));
        assertFalse(config.hasMobLimit("zombie"));
    }

    @Test
    void modifyMobcapSetsTheCategoryCap() {
        assertEquals("[test] Set monster mob cap to 20", console("modify mobcap monster 20"));
        // The cap is seen through MobCategory itself, not only in the config.
        assertEquals(20, MobCategory.MONSTER.getMaxInstancesPerChunk());
        // An unknown category is answered with the valid ones, monster first.
        assertTrue(console("modify mobcap dragons 5").startsWith("Unknown category: dragons. Valid: monster, "));
    }

    @Test
    void modifyListShowsSettingsAndResetClearsThem() {
        assertTrue(console("modify list").contains("no limits set"));
        console("modify mob cow 2");
        console("modify mobcap monster 20");
        String list = console("modify list");
        assertTrue(list.contains("World: §ftest") && list.contains("monster: §f20") && list.contains("cow: §f2"));
        assertEquals("[test] Configuration reset to defaults", console("modify reset"));
        // Reset brings monster back to its default of 70 and removes every limit.
        assertEquals(70, MobCategory.MONSTER.getMaxInstancesPerChunk());
        assertTrue(config.getMobLimits().isEmpty());
    }

    @Test
    void onlyOperatorsMayModify() {
        // Without permission a player on a dedicated server cannot see modify, so the dispatcher
        // reports an unknown command; level 2 is enough, and on a singleplayer server level 0 is
        // too.
        assertTrue(run(source(server, true, 0), "modify mob zombie 3").startsWith("Unknown command"));
        assertEquals("[test] Set zombie limit to 3", run(source(server, true, 2), "modify mob zombie 3"));
        assertEquals("[test] Set zombie limit to 4", run(source(start("test", true), true, 0), "modify mob zombie 4"));
    }

    @Test
    void completionsOfferMobsAndCategories() {
        var dispatcher = server.getCommands().getDispatcher();
        assertTrue(dispatcher.getCompletionSuggestions("modify mob ", source(server, false, 4)).join()
            .getList().containsAll(List.of("zombie", "cow", "phantom")));
        // Only the categories starting with w are offered for a partly typed category, in this
        // order.
        assertEquals(List.of("water_ambient", "water_creature"),
            dispatcher.getCompletionSuggestions("modify mobcap w", source(server, false, 4)).join().getList());
    }

    @Test
    void loadingALevelMakesItsWorldCurrentWithItsSettings() {
        // Each start runs level loading, so alpha, beta, alpha switch the current world and reload
        // its file; alpha's zombie limit of 5 is gone under beta and back under alpha.
        start("alpha", false);
        assertEquals("alpha", MisaVioConfig.getCurrentWorld());
        // Clears anything alpha.properties kept from an earlier run.
        config.reset();
        config.setMobLimit("zombie", 5);
        start("beta", false);
        assertFalse(config.hasMobLimit("zombie"));
        start("alpha", false);
        assertEquals(5, config.getMobLimit("zombie"));
    }

    @Test
    void monsterLimitRefusesNewMonstersOnly() {
        ServerLevel level = server.overworld();
        config.setMobLimit("zombie", 1);
        // With a limit of 1 the first zombie is added and the second refused; a limit of 0 refuses
        // even the first skeleton.
        assertTrue(level.addFreshEntity(new Mob(EntityType.ZOMBIE)));
        assertFalse(level.addFreshEntity(new Mob(EntityType.ZOMBIE)));
        config.setMobLimit("skeleton", 0);
        assertFalse(level.addFreshEntity(new Mob(EntityType.SKELETON)));
        config.setMobLimit("cow", 0);
        // A cow is still added with a limit of 0, since direct adds are refused for monsters only.
        assertTrue(level.addFreshEntity(new Mob(EntityType.COW)));
    }

    @Test
    void spawningReachesLimitsWithMonstersByNightAndPassiveMobsByDay() {
        ServerLevel level = server.overworld();
        // By day with a zombie limit of 2 none appear, while cows fill their limit of 2.
        assertEquals(0, spawn(level, "zombie", 2));
        assertEquals(2, spawn(level, "cow", 2));
        level.setDayTime(13000);
        // At 13000 zombies reach 2; raising the cow limit to 4 leaves just the 2 cows of the day,
        // as none spawn by night.
        assertEquals(2, spawn(level, "zombie", 2));
        assertEquals(2, spawn(level, "cow", 4));
    }

    @Test
    void biomesAndBlocksDecideWhereMobsSpawn() {
        // Husks spawn in the desert only; mushroom fields give no zombies.
        assertEquals(2, spawn(level(Biomes.DESERT), "husk", 2));
        assertEquals(0, spawn(level(Biomes.PLAINS), "husk", 2));
        assertEquals(0, spawn(level(Biomes.MUSHROOM_FIELDS), "zombie", 2));
        ServerLevel glass = level(Biomes.PLAINS);
        // A glass layer at y -61 over x and z from -144 to 159 leaves zombies nowhere to spawn.
        for (int x = -144; x < 160; x++) {
            for (int z = -144; z < 160; z++) glass.setBlockAndUpdate(new BlockPos(x, -61, z), Blocks.GLASS.defaultBlockState());
        }
        assertEquals(0, spawn(glass, "zombie", 2));
    }

    @Test
    void phantomsComeOnlyAfterThreeSleeplessDays() {
        ServerLevel level = level(Biomes.PLAINS);
        assertEquals(0, spawn(level, "phantom", 1));
        // 72000 ticks is three days of 24000 ticks; before it no phantom spawns, at it one does.
        level.players().get(0).getStats().setValue(Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 72000);
        assertEquals(1, spawn(level, "phantom", 1));
    }
}
