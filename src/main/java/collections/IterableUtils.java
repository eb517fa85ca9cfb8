package collections;

import java.util.List;

/**
 * Iterable helpers of the Kotlin standard library, under the names the recovered files call them by.
 */
public final class IterableUtils {
    public static List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }
}
