/*
 * Starts the mod once from fabric.mod.json through Main.startMods and shares one command manager
 * across tests, while JUnit's new instance per test gives each test its own world. Tests load
 * containers from lines of the form kind x y z slot=item*count, run a command at a permission
 * level, and compare the joined messages and the lines from Main.save.
 */
package com.obribex.chestlootcontrol;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.*;
import net.minecraft.server.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs both commands through the mod as the stand-in server starts it. */
class ChestCommandsTest {
    
    /**
     * These positions fall in chunks (0,0) and (2,0), with two containers in each.
     */
    private static final List<String> FILLED = List.of("chest 0 64 0 0=minecraft:stick*5", "trapped_chest 1 64 1 2=minecraft:bread*2",
            "barrel 40 64 0 5=minecraft:emerald*64", "shulker_box 41 70 3 26=minecraft:stick*3");
    private static class_2170 commands;
    private final class_3218 world = new class_3218();
    
    @BeforeAll
    static void startMod() throws Exception {
        Main.startMods();
        commands = new class_2170(class_2170.class_5364.DEDICATED);
    }
    
    private String run(int level, String command) {
        List<String> messages = new ArrayList<>();
        // Feedback and errors reach the same list, so the result is either the success line or the
        // error text.
        commands.method_44252(new class_2168(world, level, text -> messages.add(text.getString())), command);
        return String.join("\n", messages);
    }
    
    @Test
    void clearAllChestsEmptiesEveryContainerKind() throws Exception {
        Main.load(world, FILLED);
        class_2338 other = new class_2338(2, 64, 2);
        // A block entity that is not a container shares chunk (0,0), and the expected count of 4
        // shows that it is skipped.
        Main.chunkAt(world, other).method_12214().put(other, new class_2586() {});
        
        assertEquals("§a[ChestLootControl] §fCleared §e4§f containers.", run(2, "/clearallchests"));
        assertEquals(List.of("chest 0 64 0", "trapped_chest 1 64 1", "barrel 40 64 0", "shulker_box 41 70 3"), Main.save(world));
    }
    
    @Test
    void clearAllChestsSkipsHoldersWithoutALoadedChunk() throws Exception {
        Main.load(world, FILLED.subList(0, 1));
        var holders = world.method_14178().field_17254.getChunkHolders();
        // Holder 1 never completes and holder 2 completes as unloaded; waiting on the first would
        // hang, and neither adds to the count of 1.
        holders.put(1L, new class_3193(new CompletableFuture<>()));
        holders.put(2L, new class_3193(CompletableFuture.completedFuture(Either.right(null))));
        
        assertEquals("§a[ChestLootControl] §fCleared §e1§f containers.", run(2, "clearallchests"));
    }
    
    @Test
    void fillChestsPutsOnlyListedItemsIntoEveryContainerKind() throws Exception {
        Main.load(world, FILLED);
        
        assertEquals("§a[ChestLootControl] §fFilled §e4§f containers with §e100%§f probability.",
                run(2, "fillchests 1.0 minecraft:diamond*3, apple*2"));
        List<String> saved = Main.save(world);
        assertEquals(4, saved.size());
        for (String line : saved) {
            // Drops the four leading words and each 'slot=' prefix; every remaining word must be a
            // listed stack and none may appear twice. A container left empty also fails, because
            // nothing is stripped from its line.
            List<String> stacks = List.of(line.replaceAll("^(\\S+ ){4}|\\d+=", "").split(" "));
            assertTrue(Set.of("minecraft:diamond*3", "minecraft:apple*2").containsAll(stacks), line);
            assertEquals(stacks.size(), Set.copyOf(stacks).size(), line);
        }
    }
    
    @Test
    void commandsThatFillNothingLeaveContentsAlone() throws Exception {
        Main.load(world, FILLED);
        
        // Probability 0 fills nothing; the next lines try an unknown item, only blank entries, a
        // probability over 1 and permission level 1, and afterwards the saved world must still
        // equal FILLED.
        assertEquals("§a[ChestLootControl] §fFilled §e0§f containers with §e0%§f probability.", run(2, "fillchests 0 apple"));
        assertTrue(run(2, "fillchests 1 apple, nothing_here*2").matches("§c\\[ChestLootControl] Error parsing items: .*nothing_here.*"));
        assertEquals("§c[ChestLootControl] No valid items provided.", run(2, "fillchests 1 , ,"));
        assertFalse(run(2, "fillchests 1.5 apple").contains("Filled"));
        assertTrue(run(1, "clearallchests").startsWith("Unknown command"));
        assertTrue(run(1, "fillchests 1 apple").startsWith("Unknown command"));
        assertEquals(FILLED, Main.save(world));
    }
    
    @Test
    void parseItemListRules() {
        assertEquals(List.of("minecraft:diamond*3", "minecraft:apple*1", "minecraft:bread*16"),
                ItemParser.parseItemList(" minecraft:diamond*3 ,apple,, bread * 16 ").stream()
                        .map(item -> class_7923.field_41178.method_10221(item.item()) + "*" + item.count()).toList());
        for (String bad : new String[] {"apple*0", "apple*two", "Apple"}) {
            // The message must name the rejected entry: a zero count, a non-numeric count and an
            // uppercase id.
            assertTrue(assertThrows(IllegalArgumentException.class, () -> ItemParser.parseItemList(bad)).getMessage().contains(bad));
        }
    }
}
