package com.obribex.chestlootcontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2595;
import net.minecraft.class_2627;
import net.minecraft.class_2646;
import net.minecraft.class_3719;

/**
 * Helper class to fill containers with random items from the provided item list.
 * Puts a random amount of different items, using at most half of the container slots.
 */
public class ContainerHelper {
    
    /**
     * Independent of the Random in CommandRegistry.
     */
    private static final Random RANDOM = new Random();
    
    /**
     * Fills a container (chest) with random items from the item definitions.
     * Uses at most half of the slots and a random number of different items.
     */
    public static void fillContainer(class_2595 container, List<ItemParser.ItemDefinition> items) {
        fillInventory(container, items);
    }
    
    /**
     * Fills a trapped chest with random items.
     */
    public static void fillContainer(class_2646 container, List<ItemParser.ItemDefinition> items) {
        fillInventory(container, items);
    }
    
    /**
     * Fills a barrel with random items.
     */
    public static void fillContainer(class_3719 container, List<ItemParser.ItemDefinition> items) {
        fillInventory(container, items);
    }
    
    /**
     * Fills a shulker box with random items.
     */
    public static void fillContainer(class_2627 container, List<ItemParser.ItemDefinition> items) {
        fillInventory(container, items);
    }
    
    /**
     * Generic method to fill an inventory with random items from the item list.
     * - Random number of different items (at least 1, up to half the slots)
     * - At most half of the slots are used
     */
    private static void fillInventory(class_1263 inventory, List<ItemParser.ItemDefinition> items) {
        // With no items the inventory is left as the caller left it.
        if (items.isEmpty()) {
            return;
        }
        
        int size = inventory.method_5439();
        
        // Random number of different items (at least 1, up to half the slots or number of available items)
        int maxDifferentItems = Math.min(size / 2, items.size());
        // Math.max keeps nextInt from getting 0, which throws; a one-slot inventory gets exactly
        // one item.
        int numItemsToPlace = 1 + RANDOM.nextInt(Math.max(1, maxDifferentItems));
        
        // Create a shuffled copy of items to randomly select from
        List<ItemParser.ItemDefinition> shuffledItems = new ArrayList<>(items);
        // Shuffling a copy leaves the caller's list order alone, and each placed definition is
        // different.
        Collections.shuffle(shuffledItems);
        
        // Create list of available slot indices and shuffle them
        List<Integer> availableSlots = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            availableSlots.add(i);
        }
        // Shuffled indices put the items in random slots.
        Collections.shuffle(availableSlots);
        
        // Place items in random slots
        int slotIndex = 0;
        // Stops at the chosen count, the end of the item list, or when no slot indices remain.
        for (int i = 0; i < numItemsToPlace && i < shuffledItems.size() && slotIndex < availableSlots.size(); i++) {
            ItemParser.ItemDefinition itemDef = shuffledItems.get(i);
            class_1799 stack = itemDef.createStack();
            
            // Find next empty slot
            while (slotIndex < availableSlots.size()) {
                int slot = availableSlots.get(slotIndex);
                // Occupied slots are skipped; slotIndex moves past every slot it checks, so no
                // slot is tried twice.
                if (inventory.method_5438(slot).method_7960()) { // getStack(slot).isEmpty()
                    inventory.method_5447(slot, stack); // setStack()
                    slotIndex++;
                    break;
                }
                slotIndex++;
            }
        }
    }
}
