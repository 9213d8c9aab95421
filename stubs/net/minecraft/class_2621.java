// Stand-in for Minecraft's LootableContainerBlockEntity, with the 27 slots of each kind here.
package net.minecraft;

import java.util.Arrays;

public abstract class class_2621 extends class_2586 implements class_1263 {
    private final class_1799[] stacks = new class_1799[27];

    protected class_2621() {
        method_5448();
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public void method_5448() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    /** Nothing to mark: the stand-in server saves the whole world. */
    @Override
    public void method_5431() {
    }
}
