package com.misavio;

import com.misavio.config.MisaVioConfig;

/**
 * Mob Lite - common part: holds the one config.
 */
public final class MisaVio {

    private static final MisaVioConfig CONFIG = new MisaVioConfig();

    public static MisaVioConfig getConfig() {
        return CONFIG;
    }
}
