package com.obribex.chestlootcontrol;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for ChestLootControl.
 * Entry point for the Fabric mod.
 */
public class ChestLootControlMod implements ModInitializer {
    
    /**
     * MOD_ID also names the logger, so every line logged through LOGGER carries the mod's id.
     */
    public static final String MOD_ID = "chestlootcontrol";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    @Override
    public void onInitialize() {
        LOGGER.info("ChestLootControl mod is initializing...");
        
        // Register commands
        CommandRegistry.registerCommands();
        
        LOGGER.info("ChestLootControl mod has been initialized successfully!");
    }
}
