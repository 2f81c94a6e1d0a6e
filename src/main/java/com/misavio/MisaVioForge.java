package com.misavio;

import net.minecraftforge.fml.common.Mod;

/**
 * Mob Lite - Forge mod entry point.
 * 
 * Controls mob spawning with:
 * 1. Mob cap per category (monster, creature, ambient, etc.)
 * 2. Per-mob limits (max per mob type)
 */
@Mod(MisaVioForge.MODID)
public final class MisaVioForge {

    public static final String MODID = "mob_lite";

    public MisaVioForge() {
        System.out.println("[Mob Lite] Forge mod initialized for MC 1.21");
    }
}
