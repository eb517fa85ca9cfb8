package app.util;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks, under the names the recovered files call them by.
 */
public final class Checks {
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
