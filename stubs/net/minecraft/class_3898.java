// Stand-in for Minecraft's ThreadedAnvilChunkStorage, with the accessor that Mixin adds in the game.
package net.minecraft;

import com.obribex.chestlootcontrol.mixin.ThreadedAnvilChunkStorageAccessor;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;

public class class_3898 implements ThreadedAnvilChunkStorageAccessor {
    private final Long2ObjectLinkedOpenHashMap<class_3193> chunkHolders = new Long2ObjectLinkedOpenHashMap<>();

    @Override
    public Long2ObjectLinkedOpenHashMap<class_3193> getChunkHolders() {
        return chunkHolders;
    }
}
