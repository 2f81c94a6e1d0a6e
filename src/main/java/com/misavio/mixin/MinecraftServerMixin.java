package com.misavio.mixin;

import com.misavio.MisaVio;

import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {

    // The loaded world becomes current, with its saved settings
    @Inject(method = "loadLevel", at = @At("HEAD"))
    private void onLoadLevel(CallbackInfo ci) {
        MinecraftServer server = (MinecraftServer)(Object)this;
        MisaVio.getConfig().setCurrentWorld(server.getWorldData().getLevelName());
    }
}
