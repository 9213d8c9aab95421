// Stand-in for DataFixerUpper's Either; only the left side is ever read.
package com.mojang.datafixers.util;

import java.util.Optional;

public record Either<L, R>(Optional<L> left) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(Optional.of(value));
    }

    public static <L, R> Either<L, R> right(R value) {
        // The value is dropped here, while DataFixerUpper's Either keeps it for right().
        return new Either<>(Optional.empty());
    }
}
