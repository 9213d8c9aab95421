// Stand-in for Minecraft's ItemStack.
package net.minecraft;

/**
 * Being a record, its count cannot change, unlike ItemStack.
 */
public record class_1799(class_1792 method_7909, int method_7947) {
    public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829("air")).get(), 0);

    public class_1799(class_1935 item, int count) {
        this(item.method_8389(), count);
    }

    public boolean method_7960() {
        return method_7947 <= 0 || method_7909 == field_8037.method_7909;
    }
}
