// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public record class_3218(class_3215 method_14178) {
    public class_3218() {
        this(new class_3215());
    }
}
