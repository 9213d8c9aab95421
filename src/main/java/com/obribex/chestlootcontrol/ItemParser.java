/*
 * Turns an item list into item definitions: each comma entry is trimmed, split at '*', looked up
 * in the item registry and given a checked count, and each record then makes a fresh stack on
 * every call.
 */
package com.obribex.chestlootcontrol;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Parses the item list of /fillchests: comma-separated item ids, each optionally followed by
 * "*count", such as "minecraft:diamond*3, minecraft:apple, bread*16".
 */
public class ItemParser {
    
    /**
     * Parses an item list; blank entries are skipped and a missing count is 1.
     * @throws IllegalArgumentException naming an entry with an unknown item or a count below 1
     */
    public static List<ItemDefinition> parseItemList(String input) {
        List<ItemDefinition> items = new ArrayList<>();
        for (String part : input.split(",")) {
            String entry = part.trim();
            if (entry.isEmpty()) {
                continue;
            }
            // Spaces around '*' are absorbed, and the limit of -1 keeps an empty count, so
            // 'apple*' fails the count check instead of passing as count 1.
            String[] idAndCount = entry.split("\\s*\\*\\s*", -1);
            class_2960 id = class_2960.method_12829(idAndCount[0]);
            // A null id fails the same way as an id that is not in the registry.
            class_1792 item = id == null ? null : class_7923.field_41178.method_17966(id).orElse(null);
            // Counts run from 1 to 999999999 after any leading zeros, so parseInt cannot overflow:
            // '007' gives 7, while '0', 'two' and a second '*' all fail.
            boolean countValid = idAndCount.length == 1 || idAndCount.length == 2 && idAndCount[1].matches("0*[1-9]\\d{0,8}");
            if (item == null || !countValid) {
                throw new IllegalArgumentException("Unknown item or bad count in '" + entry + "'");
            }
            items.add(new ItemDefinition(item, idAndCount.length == 1 ? 1 : Integer.parseInt(idAndCount[1])));
        }
        return items;
    }
    
    /**
     * An item and how many of it go into one stack.
     */
    public record ItemDefinition(class_1792 item, int count) {
        
        /**
         * Creates a new stack of this item on each call.
         */
        public class_1799 createStack() {
            return new class_1799(item, count);
        }
    }
}
