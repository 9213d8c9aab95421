// Stand-in for Minecraft's dedicated server with Fabric Loader in it: starts the mods, loads the world file,
// runs console commands from standard input and saves the world at "stop" or at the end of input.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Either;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class Main {
    private static final List<String> KINDS = List.of("chest", "trapped_chest", "barrel", "shulker_box");
    private static final List<Class<?>> TYPES = List.of(class_2595.class, class_2646.class, class_3719.class, class_2627.class);

    public static void main(String[] args) throws Exception {
        startMods();
        class_2170 commands = new class_2170(class_2170.class_5364.DEDICATED);
        class_3218 world = new class_3218();
        Path file = Path.of(args[0]);
        load(world, Files.readAllLines(file));
        class_2168 console = new class_2168(world, 4, text -> System.out.println(text.getString()));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().strip()).equals("stop"); ) {
            if (!line.isEmpty()) {
                commands.method_44252(console, line);
            }
        }
        Files.write(file, save(world));
    }

    /** Creates each class in fabric.mod.json's entrypoints.main and initializes it. */
    public static void startMods() throws Exception {
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
    }

    /** Returns the loaded chunk holding the position, loading an empty one if needed. */
    public static class_2818 chunkAt(class_3218 world, class_2338 pos) {
        long key = (pos.x() >> 4 & 0xFFFFFFFFL) | (long) (pos.z() >> 4) << 32;
        // A position with no holder gets a new, empty chunk that is already loaded, where the game
        // would load or generate terrain.
        return world.method_14178().field_17254.getChunkHolders()
                .computeIfAbsent(key, k -> new class_3193(CompletableFuture.completedFuture(Either.left(new class_2818()))))
                .method_16145().join().left().orElseThrow();
    }

    /** Reads lines of {@code <kind> <x> <y> <z> [<slot>=<item id>*<count> ...]}. */
    public static void load(class_3218 world, List<String> lines) throws Exception {
        for (String line : lines) {
            String[] words = line.strip().split("\\s+");
            if (words.length < 4) {
                continue;
            }
            class_2621 container = (class_2621) TYPES.get(KINDS.indexOf(words[0])).getDeclaredConstructor().newInstance();
            for (int i = 4; i < words.length; i++) {
                String[] slot = words[i].split("[=*]");
                class_1792 item = class_7923.field_41178.method_17966(class_2960.method_12829(slot[1])).orElseThrow();
                container.method_5447(Integer.parseInt(slot[0]), new class_1799(item, Integer.parseInt(slot[2])));
            }
            class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            chunkAt(world, pos).method_12214().put(pos, container);
        }
    }

    /** Writes the containers of the loaded chunks as {@link #load} reads them. */
    public static List<String> save(class_3218 world) {
        List<String> lines = new ArrayList<>();
        for (class_3193 holder : world.method_14178().field_17254.getChunkHolders().values()) {
            // getNow skips holders whose chunk is still loading or is unloaded, so only loaded
            // chunks are written, and of their block entities only the containers.
            var chunk = holder.method_16145().getNow(Either.right(null)).left();
            chunk.ifPresent(loaded -> loaded.method_12214().forEach((pos, blockEntity) -> {
                if (blockEntity instanceof class_2621 container) {
                    String line = KINDS.get(TYPES.indexOf(container.getClass())) + " " + pos.x() + " " + pos.y() + " " + pos.z();
                    for (int slot = 0; slot < container.method_5439(); slot++) {
                        class_1799 stack = container.method_5438(slot);
                        if (!stack.method_7960()) {
                            line += " " + slot + "=" + class_7923.field_41178.method_10221(stack.method_7909()) + "*" + stack.method_7947();
                        }
                    }
                    lines.add(line);
                }
            }));
        }
        return lines;
    }
}
