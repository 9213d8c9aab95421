// Stand-in for Minecraft's Registry.
package net.minecraft;

import java.util.Map;
import java.util.Optional;

public record class_2378<T>(Map<class_2960, T> entries) {
    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public class_2960 method_10221(T value) {
        // An unregistered value gives null here, while the game's item registry returns its
        // default id.
        return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null);
    }
}
