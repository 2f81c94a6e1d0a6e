/*
 * Hooks ServerLevel so that only monster-category mobs can be refused when added to the world,
 * based on SpawnController's decision for that mob's name. Every 20 game ticks it also asks
 * SpawnController to top up spawns. The two hooks share no state here; both work on the level they
 * run in.
 */
package com.misavio.mixin;

import com.misavio.spawn.SpawnController;

import java.util.function.BooleanSupplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public class MobSpawnMixin {
    
    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void onAddFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Entities that are not Mob instances, such as items or projectiles, are never filtered.
        if (entity instanceof Mob mob) {
            // Only monsters are checked
            if (mob.getType().getCategory() != MobCategory.MONSTER) {
                return; // Other categories are allowed
            }
            
            // Only the path of the registry key is used, so the namespace is dropped: a key of
            // minecraft:zombie yields "zombie".
            String mobName = EntityType.getKey(mob.getType()).getPath();
            
            ServerLevel level = (ServerLevel)(Object)this;
            
            // Check if spawn should be allowed
            if (!SpawnController.shouldAllowSpawn(level, mobName)) {
                // Setting a return value on a cancellable HEAD injection cancels the rest of
                // addFreshEntity, so the entity is not added and the caller receives false.
                cir.setReturnValue(false); // Cancel spawn
            }
        }
    }

    // Spawns mobs up to their limits once a second
    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(BooleanSupplier hasTimeLeft, CallbackInfo ci) {
        ServerLevel level = (ServerLevel)(Object)this;
        // The test runs after each level tick: a game time of 40 triggers a call, while 41 through
        // 59 do not.
        if (level.getGameTime() % 20 == 0) {
            SpawnController.forceSpawnToLimits(level);
        }
    }
}
