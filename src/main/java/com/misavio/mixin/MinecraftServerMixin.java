/*
 * Hooks the server's level loading so that, before the level is built, the config makes the loaded
 * world current and reads that world's saved caps and limits from its own file.
 */
package com.misavio.mixin;

import com.misavio.MisaVio;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    /**
     * Shadowed server field; its level id names the world.
     */
    @Shadow @Final protected LevelStorageSource.LevelStorageAccess storageSource;

    // The loaded world becomes current, with its saved settings, by its folder name
    @Inject(method = "loadLevel", at = @At("HEAD"))
    private void onLoadLevel(CallbackInfo ci) {
        MisaVio.getConfig().setCurrentWorld(storageSource.getLevelId());
    }
}
