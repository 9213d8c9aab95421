// Stand-in for Minecraft's ChunkHolder.
package net.minecraft;

import com.mojang.datafixers.util.Either;

import java.util.concurrent.CompletableFuture;

public record class_3193(CompletableFuture<Either<class_2818, class_3724>> method_16145) {
    /** Unloaded. */
    public interface class_3724 {
    }
}
