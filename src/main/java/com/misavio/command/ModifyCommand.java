/*
 * Backs the mod's /modify commands with static handlers that write to the shared config from
 * MisaVio.getConfig() and report on it. Each handler tags its message with the current world name,
 * or "default" when none is set. On success a handler prints the message to standard output and
 * wraps it in a CommandResult. Only setMobCap rejects input, by checking the category list;
 * getConfigList instead builds a colored text listing.
 */
package com.misavio.command;

import com.misavio.MisaVio;
import com.misavio.config.MisaVioConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Command implementation for /modify commands.
 */
public class ModifyCommand {
    
    // Valid mob categories for mobcap command
    public static final List<String> MOB_CATEGORIES = Arrays.asList(
        "monster", "creature", "ambient", "water_creature", "water_ambient", 
        "underground_water_creature", "axolotls", "misc"
    );
    
    // Mob types offered as suggestions
    public static final List<String> ALL_MOBS = Arrays.asList(
        "blaze", "bogged", "breeze", "cave_spider", "creaking", "creeper", 
        "drowned", "elder_guardian", "ender_dragon", "enderman", "endermite", 
        "evoker", "ghast", "giant", "guardian", "hoglin", "husk", "illusioner",
        "magma_cube", "phantom", "piglin", "piglin_brute", "pillager", "ravager",
        "shulker", "silverfish", "skeleton", "skeleton_horse", "slime", "spider",
        "stray", "vex", "vindicator", "warden", "witch", "wither", "wither_skeleton",
        "zoglin", "zombie", "zombie_horse", "zombie_villager", "zombified_piglin",
        "allay", "armadillo", "axolotl", "bee", "camel", "cat", "chicken", "cow",
        "donkey", "fox", "frog", "goat", "horse", "llama", "mooshroom", "mule",
        "ocelot", "panda", "parrot", "pig", "polar_bear", "rabbit", "sheep",
        "sniffer", "snow_golem", "strider", "trader_llama", "turtle", "villager",
        "wandering_trader", "wolf", "cod", "dolphin", "glow_squid", "pufferfish",
        "salmon", "squid", "tadpole", "tropical_fish", "bat", "iron_golem"
    );
    
    /**
     * Sets mob limit.
     */
    public static CommandResult setMobLimit(String mobType, int limit) {
        // Lowercasing makes "Zombie" and "zombie" share one config key; the name is not checked
        // against ALL_MOBS, so any string is stored.
        mobType = mobType.toLowerCase();
        MisaVioConfig config = MisaVio.getConfig();
        config.setMobLimit(mobType, limit);
        
        String worldName = MisaVioConfig.getCurrentWorld();
        String message;
        // A negative limit is reported as removal, so -1 for zombie gives "Removed limit for
        // zombie (unlimited)"; zero falls to the else branch and is reported as a limit of 0.
        if (limit < 0) {
            message = String.format("[%s] Removed limit for %s (unlimited)", 
                worldName != null ? worldName : "default", mobType);
        } else {
            message = String.format("[%s] Set %s limit to %d", 
                worldName != null ? worldName : "default", mobType, limit);
        }
        
        System.out.println("[Mob Lite] " + message);
        return new CommandResult(true, message);
    }
    
    /**
     * Sets mob cap for a category.
     */
    public static CommandResult setMobCap(String category, int value) {
        // Lowercasing comes before the membership check so that input like "Monster" matches the
        // lowercase entries in MOB_CATEGORIES.
        category = category.toLowerCase();
        
        // An unknown category returns a failed result listing the valid names, without touching
        // the config or printing anything; value itself is never range-checked.
        if (!MOB_CATEGORIES.contains(category)) {
            return new CommandResult(false, "Unknown category: " + category + 
                ". Valid: " + String.join(", ", MOB_CATEGORIES));
        }
        
        MisaVioConfig config = MisaVio.getConfig();
        config.setMobCap(category, value);
        
        String worldName = MisaVioConfig.getCurrentWorld();
        String message = String.format("[%s] Set %s mob cap to %d", 
            worldName != null ? worldName : "default", category, value);
        
        System.out.println("[Mob Lite] " + message);
        return new CommandResult(true, message);
    }
    
    /**
     * Lists all current mob caps and limits.
     */
    public static String getConfigList() {
        MisaVioConfig config = MisaVio.getConfig();
        String worldName = MisaVioConfig.getCurrentWorld();
        
        StringBuilder sb = new StringBuilder();
        // The § sequences are Minecraft formatting codes: §6 gold, §e yellow, §7 gray, §f white,
        // and §r resets the style so colors do not bleed into the next line.
        sb.append("§6=== Mob Lite Configuration ===§r\n");
        sb.append("§7World: §f").append(worldName != null ? worldName : "default").append("§r\n\n");
        
        // Show mob caps
        sb.append("§e--- Mob Caps (per category) ---§r\n");
        Map<String, Integer> caps = config.getMobCapValues();
        // Lines appear in whatever iteration order the map from getMobCapValues provides.
        for (Map.Entry<String, Integer> entry : caps.entrySet()) {
            sb.append(String.format("  §7%s: §f%d§r\n", entry.getKey(), entry.getValue()));
        }
        
        // Show limits
        sb.append("\n§e--- Mob Limits (max per type) ---§r\n");
        Map<String, Integer> limits = config.getMobLimits();
        // An empty limit map gets a placeholder line, so the section never shows a bare heading.
        if (limits.isEmpty()) {
            sb.append("  §7(no limits set - all mobs unlimited)§r\n");
        } else {
            for (Map.Entry<String, Integer> entry : limits.entrySet()) {
                sb.append(String.format("  §7%s: §f%d§r\n", entry.getKey(), entry.getValue()));
            }
        }
        
        return sb.toString();
    }
    
    /**
     * Resets all configuration to defaults.
     */
    public static CommandResult reset() {
        MisaVioConfig config = MisaVio.getConfig();
        // The message is built after reset returns, so it describes the world that is current once
        // the reset is done.
        config.reset();
        
        String worldName = MisaVioConfig.getCurrentWorld();
        String message = String.format("[%s] Configuration reset to defaults", 
            worldName != null ? worldName : "default");
        
        System.out.println("[Mob Lite] " + message);
        return new CommandResult(true, message);
    }
    
    /**
     * Result of a command execution.
     */
    public static class CommandResult {
        /**
         * success is false only when setMobCap rejects a category; message is shown to the user in
         * both cases.
         */
        public final boolean success;
        public final String message;
        
        public CommandResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }
    }
}
