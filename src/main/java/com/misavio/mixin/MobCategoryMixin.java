/*
 * Overrides each mob category's per-chunk cap with SpawnController.getModifiedMobCap, fed the
 * category's name and the value the original method was about to return.
 */
package com.misavio.mixin;

import com.misavio.spawn.SpawnController;

import net.minecraft.world.entity.MobCategory;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobCategory.class)
public class MobCategoryMixin {

    // Mob cap per category from the config
    @Inject(method = "getMaxInstancesPerChunk", at = @At("RETURN"), cancellable = true)
    private void onGetMaxInstancesPerChunk(CallbackInfoReturnable<Integer> cir) {
        // Casting via Object gets past javac, which types this as the mixin class; at run time it
        // is the MobCategory itself.
        MobCategory category = (MobCategory)(Object)this;
        cir.setReturnValue(SpawnController.getModifiedMobCap(category.getName(), cir.getReturnValue()));
    }
}
