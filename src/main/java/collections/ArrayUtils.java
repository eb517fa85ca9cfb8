package collections;

import java.util.Arrays;
import java.util.List;

/**
 * List helpers of the Kotlin standard library, under the names the recovered files call them by.
 */
public final class ArrayUtils {
    public static List asList(Object[] items) {
        return Arrays.asList(items);
    }

    public static List mutableListOf(Object[] items) {
        return kotlin.collections.CollectionsKt.mutableListOf(items);
    }
}
