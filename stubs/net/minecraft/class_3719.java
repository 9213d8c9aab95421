// Stand-in for Minecraft's BarrelBlockEntity.
package net.minecraft;

public class class_3719 extends class_2621 {
}
