// Minecraft stand-in: who runs a command, and with which permission level.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {

    private final Consumer<Component> output;
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(Consumer<Component> output, MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.output = output;
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean isPlayer() { return player != null; }
    public MinecraftServer getServer() { return server; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored here, whereas Minecraft also broadcasts the message to operators
        // and the log when it is true.
        output.accept(message.get());
    }

    public void sendFailure(Component message) {
        output.accept(message);
    }
}
