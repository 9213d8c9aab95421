package com.obribex.chestlootcontrol;

import com.obribex.chestlootcontrol.mixin.ThreadedAnvilChunkStorageAccessor;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2627;
import net.minecraft.class_2646;
import net.minecraft.class_2818;
import net.minecraft.class_3193;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.class_3898;
import net.minecraft.class_7157;

/**
 * Registers server commands for chest/container management.
 * Commands:
 * - /clearallchests - Clears all items from all loaded containers
 * - /fillchests <probability> <items> - Fills containers with specified items
 */
public class CommandRegistry {
    
    /**
     * Shared across all command runs and not given a fixed seed, so which containers get filled
     * differs every time.
     */
    private static final Random RANDOM = new Random();
    
    public static void registerCommands() {
        // Commands are added when the registration event fires, not during this call.
        CommandRegistrationCallback.EVENT.register(CommandRegistry::register);
    }
    
    private static void register(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment
    ) {
        // /clearallchests command
        dispatcher.register(class_2170.method_9247("clearallchests")
                .requires(source -> source.method_9259(2)) // Requires OP level 2
                .executes(CommandRegistry::clearAllChests));
        
        // /fillchests <probability> <items> command
        // Items are passed as a single greedy string that is parsed by ItemParser
        dispatcher.register(class_2170.method_9247("fillchests")
                .requires(source -> source.method_9259(2)) // Requires OP level 2
                .then(class_2170.method_9244("probability", FloatArgumentType.floatArg(0.0f, 1.0f))
                .then(class_2170.method_9244("items", StringArgumentType.greedyString())
                .executes(CommandRegistry::fillChests)))
        );
    }
    
    /**
     * Gets all loaded chunks from the world.
     */
    private static List<class_2818> getLoadedChunks(class_3218 world) {
        List<class_2818> chunks = new ArrayList<>();
        
        // Access the ThreadedAnvilChunkStorage through mixin to get loaded chunks
        class_3898 chunkStorage = world.method_14178().field_17254;
        ThreadedAnvilChunkStorageAccessor accessor = (ThreadedAnvilChunkStorageAccessor) chunkStorage;
        
        // Get all chunk holders and iterate through them
        Long2ObjectLinkedOpenHashMap<class_3193> chunkHolders = accessor.getChunkHolders();
        // Only the holders in this map are visited, so only chunks loaded when the command runs
        // are touched.
        for (class_3193 holder : chunkHolders.values()) {
            // Use getNow with null as default to avoid blocking
            var either = holder.method_16145().getNow(null);
            if (either != null) {
                // Get the left value (WorldChunk) if present
                class_2818 worldChunk = either.left().orElse(null);
                if (worldChunk != null) {
                    chunks.add(worldChunk);
                }
            }
        }
        
        return chunks;
    }
    
    /**
     * Clears all items from all loaded containers (chests, etc.).
     */
    private static int clearAllChests(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Only the source's own world is scanned; containers in other worlds are left alone.
        class_3218 world = source.method_9225();
        
        int clearedCount = 0;
        
        // Get all loaded chunks and iterate through their block entities
        for (class_2818 chunk : getLoadedChunks(world)) {
            // Get all block entities in the chunk
            for (class_2586 blockEntity : chunk.method_12214().values()) {
                if (isContainer(blockEntity)) {
                    // clearContainer returns true for every type isContainer accepts, so each
                    // matched container is counted.
                    if (clearContainer(blockEntity)) {
                        clearedCount++;
                    }
                }
            }
        }
        
        // Effectively final copy needed for the feedback lambda.
        final int finalCount = clearedCount;
        // Section-sign codes set the chat colors of the message.
        source.method_9226(() -> class_2561.method_43470("§a[ChestLootControl] §fCleared §e" + finalCount + "§f containers."), true);
        // The returned count becomes the command's result value.
        return clearedCount;
    }
    
    /**
     * Fills containers with items based on probability.
     */
    private static int fillChests(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        
        float probability = FloatArgumentType.getFloat(context, "probability");
        String itemsString = StringArgumentType.getString(context, "items");
        
        // Parse items
        List<ItemParser.ItemDefinition> items;
        try {
            items = ItemParser.parseItemList(itemsString);
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("§c[ChestLootControl] Error parsing items: " + e.getMessage()));
            return 0;
        }
        
        // Needed because fillContainer clears a container before filling it; with no items, every
        // rolled container would just be emptied.
        if (items.isEmpty()) {
            source.method_9213(class_2561.method_43470("§c[ChestLootControl] No valid items provided."));
            return 0;
        }
        
        int filledCount = 0;
        
        // Get all loaded chunks and iterate through their block entities
        for (class_2818 chunk : getLoadedChunks(world)) {
            for (class_2586 blockEntity : chunk.method_12214().values()) {
                if (isContainer(blockEntity)) {
                    // Roll for probability
                    if (RANDOM.nextFloat() < probability) {
                        // Existing contents are replaced, not added to.
                        if (fillContainer(blockEntity, items)) {
                            filledCount++;
                        }
                    }
                }
            }
        }
        
        final int finalCount = filledCount;
        // The percentage is truncated, so 0.999 shows as 99%.
        source.method_9226(() -> class_2561.method_43470("§a[ChestLootControl] §fFilled §e" + finalCount + "§f containers with §e" + (int)(probability * 100) + "%§f probability."), true);
        return filledCount;
    }
    
    /**
     * Checks if a block entity is a container.
     */
    private static boolean isContainer(class_2586 blockEntity) {
        // These four types must match the branches in clearContainer and fillContainer and the
        // ContainerHelper overloads.
        return blockEntity instanceof class_2595
                || blockEntity instanceof class_2646
                || blockEntity instanceof class_3719
                || blockEntity instanceof class_2627;
    }
    
    /**
     * Clears a container's contents.
     */
    private static boolean clearContainer(class_2586 blockEntity) {
        // Separate branches because ContainerHelper has one overload per concrete type.
        if (blockEntity instanceof class_2595 chest) {
            chest.method_5448(); // clear()
            chest.method_5431(); // markDirty()
            return true;
        } else if (blockEntity instanceof class_2646 trappedChest) {
            trappedChest.method_5448();
            trappedChest.method_5431();
            return true;
        } else if (blockEntity instanceof class_3719 barrel) {
            barrel.method_5448();
            barrel.method_5431();
            return true;
        } else if (blockEntity instanceof class_2627 shulker) {
            shulker.method_5448();
            shulker.method_5431();
            return true;
        }
        return false;
    }
    
    /**
     * Fills a container with items.
     */
    private static boolean fillContainer(class_2586 blockEntity, List<ItemParser.ItemDefinition> items) {
        // First, clear the container
        clearContainer(blockEntity);
        
        // Then fill it with items
        if (blockEntity instanceof class_2595 chest) {
            // The container was emptied just above, so every slot is free when filling starts.
            ContainerHelper.fillContainer(chest, items);
            chest.method_5431();
            return true;
        } else if (blockEntity instanceof class_2646 trappedChest) {
            ContainerHelper.fillContainer(trappedChest, items);
            trappedChest.method_5431();
            return true;
        } else if (blockEntity instanceof class_3719 barrel) {
            ContainerHelper.fillContainer(barrel, items);
            barrel.method_5431();
            return true;
        } else if (blockEntity instanceof class_2627 shulker) {
            ContainerHelper.fillContainer(shulker, items);
            shulker.method_5431();
            return true;
        }
        return false;
    }
}
