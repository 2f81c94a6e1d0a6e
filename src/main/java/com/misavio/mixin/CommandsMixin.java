/*
 * Registers a server-operator-only /modify command tree on the game's command dispatcher once the
 * dispatcher has been built. The tree has four branches: mob, mobcap, list and reset. Each branch
 * parses its arguments with Brigadier and passes them to a static ModifyCommand method. It then
 * echoes the returned text to the command source and reports 1 on success or 0 otherwise. No state
 * is held here, so the configuration these calls change lives in ModifyCommand.
 */
package com.misavio.mixin;

import com.misavio.command.ModifyCommand;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Commands.class)
public class CommandsMixin {
    
    // Check if player is server operator
    private static boolean isOperator(CommandSourceStack source) {
        // Any exception while inspecting the source falls through to the catch, which grants
        // access only when the server is singleplayer.
        try {
            // Sources that are not players, such as the server console or command blocks, pass
            // without a permission check.
            if (!source.isPlayer()) return true; // Console/server
            // In singleplayer every player is allowed, whatever their permission level.
            if (source.getServer().isSingleplayer()) return true; // Single player
            
            // Check operator level
            return source.hasPermission(2);
        } catch (Exception e) {
            // If can't determine, allow in single player
            return source.getServer().isSingleplayer();
        }
    }
    
    /**
     * Injecting at RETURN of the constructor means the dispatcher already exists, so the extra
     * tree is added after the vanilla commands.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(Commands.CommandSelection selection, CommandBuildContext context, CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not statically a
        // Commands type.
        Commands commands = (Commands)(Object)this;
        
        commands.getDispatcher().register(
            // /modify mob <type> <limit> - Set max count for specific mob type
            // /modify mob <type> -1 - Remove limit (unlimited)
            Commands.literal("modify")
                .requires(CommandsMixin::isOperator) // Operator only
                .then(Commands.literal("mob")
                    .then(Commands.argument("type", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            // StringArgumentType.word() accepts any single unquoted token, so
                            // these names are only tab-completion hints and do not restrict what
                            // is typed.
                            ModifyCommand.ALL_MOBS.forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .then(Commands.argument("limit", IntegerArgumentType.integer(-1, 1000))
                            .executes(ctx -> {
                                String type = StringArgumentType.getString(ctx, "type");
                                // Brigadier rejects values outside -1 to 1000 before this executor
                                // runs, so limit is always within that range here.
                                int limit = IntegerArgumentType.getInteger(ctx, "limit");
                                
                                ModifyCommand.CommandResult result = ModifyCommand.setMobLimit(type, limit);
                                // The broadcast flag is true, so operators are also notified. The
                                // message is sent through sendSuccess even when result.success is
                                // false.
                                ctx.getSource().sendSuccess(() -> Component.literal(result.message), true);
                                // The returned count lets callers such as command blocks tell
                                // success (1) from failure (0).
                                return result.success ? 1 : 0;
                            })
                        )
                    )
                )
                .then(Commands.literal("mobcap")
                    // /modify mobcap <category> <value> - Set mob cap per category
                    .then(Commands.argument("category", StringArgumentType.word())
                        .suggests((ctx, builder) -> {
                            ModifyCommand.MOB_CATEGORIES.forEach(builder::suggest);
                            return builder.buildFuture();
                        })
                        .then(Commands.argument("value", IntegerArgumentType.integer(0, 1000))
                            .executes(ctx -> {
                                String category = StringArgumentType.getString(ctx, "category");
                                // Values outside 0 to 1000 are refused at parse time, so a
                                // negative cap never reaches setMobCap.
                                int value = IntegerArgumentType.getInteger(ctx, "value");
                                
                                ModifyCommand.CommandResult result = ModifyCommand.setMobCap(category, value);
                                ctx.getSource().sendSuccess(() -> Component.literal(result.message), true);
                                return result.success ? 1 : 0;
                            })
                        )
                    )
                )
                .then(Commands.literal("list")
                    // /modify list - Show all configuration
                    .executes(ctx -> {
                        String list = ModifyCommand.getConfigList();
                        // The broadcast flag is false, so the configuration listing goes only to
                        // the sender. This branch always returns 1.
                        ctx.getSource().sendSuccess(() -> Component.literal(list), false);
                        return 1;
                    })
                )
                .then(Commands.literal("reset")
                    // /modify reset - Reset to defaults
                    .executes(ctx -> {
                        ModifyCommand.CommandResult result = ModifyCommand.reset();
                        // Like the other mutating branches, reset is announced to operators via
                        // the broadcast flag.
                        ctx.getSource().sendSuccess(() -> Component.literal(result.message), true);
                        return result.success ? 1 : 0;
                    })
                )
        );
    }
}
