// Minecraft stand-in: the command tree, with vanilla summon and time set.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class Commands {

    public enum CommandSelection { DEDICATED }

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandSelection selection, CommandBuildContext context) {
        // Neither summon nor time checks permission here, while Minecraft gives both a requirement
        // of level 2.
        dispatcher.register(literal("summon").then(argument("entity", StringArgumentType.word())
            .executes(ctx -> summon(ctx.getSource(), StringArgumentType.getString(ctx, "entity")))));
        dispatcher.register(literal("time").then(literal("set")
            .then(literal("day").executes(ctx -> setTime(ctx.getSource(), 1000)))
            .then(literal("night").executes(ctx -> setTime(ctx.getSource(), 13000)))));
    }

    // One mob beside the player, through addFreshEntity
    private static int summon(CommandSourceStack source, String name) throws CommandSyntaxException {
        ServerLevel level = source.getServer().overworld();
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.stream()
            .filter(t -> EntityType.getKey(t).getPath().equals(name)).findFirst()
            .orElseThrow(() -> new CommandSyntaxException("Unknown entity: " + name));
        Entity entity = type.create(level);
        // Puts the mob beside the overworld's first player, not at the source's position in its
        // own level as Minecraft's summon does, and takes no coordinates.
        BlockPos pos = level.players().get(0).blockPosition();
        entity.setPos(pos.getX() + 2.5, pos.getY(), pos.getZ() + 0.5);
        if (!level.addFreshEntity(entity)) throw new CommandSyntaxException("Unable to summon " + name);
        source.sendSuccess(() -> Component.literal("Summoned new " + name), true);
        return 1;
    }

    private static int setTime(CommandSourceStack source, int time) {
        source.getServer().overworld().setDayTime(time);
        source.sendSuccess(() -> Component.literal("Set the time to " + time), true);
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    /** Runs a typed line, the leading / optional; an error goes back to the source. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}
