package com.obribex.chestlootcontrol.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

import net.minecraft.class_3193;
import net.minecraft.class_3898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor to get access to the chunk holders in ThreadedAnvilChunkStorage.
 * This is needed to iterate through all loaded chunks in the world.
 */
@Mixin(class_3898.class)
public interface ThreadedAnvilChunkStorageAccessor {
    
    /**
     * Returns the storage's own map, not a copy; callers here only iterate it.
     */
    @Accessor("chunkHolders")
    Long2ObjectLinkedOpenHashMap<class_3193> getChunkHolders();
}
