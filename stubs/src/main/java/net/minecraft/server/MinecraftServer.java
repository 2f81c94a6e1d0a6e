// Minecraft stand-in: a dedicated server with one overworld and one player, not an operator.
package net.minecraft.server;

import java.util.Set;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.storage.LevelStorageSource;

public class MinecraftServer {

    protected final LevelStorageSource.LevelStorageAccess storageSource;
    private final boolean singleplayer;
    private final Commands commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext() {});
    private ServerLevel overworld;

    public MinecraftServer(String levelId, boolean singleplayer) {
        this.storageSource = new LevelStorageSource.LevelStorageAccess(levelId);
        this.singleplayer = singleplayer;
    }

    public boolean initServer() {
        loadLevel();
        return true;
    }

    protected void loadLevel() {
        // Builds a plains overworld with one player at y -60 rather than loading the world's save
        // from storage.
        overworld = new ServerLevel(new Holder<>(Biomes.PLAINS, Set.of()));
        ServerPlayer player = new ServerPlayer();
        player.setPos(0.5, -60, 0.5);
        overworld.addNewPlayer(player);
    }

    public ServerLevel overworld() { return overworld; }
    public Commands getCommands() { return commands; }
    public boolean isSingleplayer() { return singleplayer; }

    public CommandSourceStack createCommandSourceStack() {
        // Replies print to standard output.
        return new CommandSourceStack(message -> System.out.println(message.getString()), this, null, 4);
    }
}
