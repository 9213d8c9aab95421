// Stand-in for Minecraft's TrappedChestBlockEntity.
package net.minecraft;

public class class_2646 extends class_2595 {
}
