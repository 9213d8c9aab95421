// Stand-in for Minecraft's Registries, with a few vanilla items.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178;

    static {
        Map<class_2960, class_1792> items = new LinkedHashMap<>();
        // Registers only these items, unlike the full vanilla registry.
        for (String name : new String[] {"air", "diamond", "iron_ingot", "gold_ingot", "emerald", "apple", "bread", "stick"}) {
            items.put(new class_2960("minecraft", name), new class_1792());
        }
        field_41178 = new class_2378<>(items);
    }
}
