package app.api;

import java.util.Collections;
import java.util.WeakHashMap;

/**
 * Has no members; its only effect is the static block.
 */
public abstract class WeakSetHolder {
    static {
        // The weak-keyed set is created but not kept.
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
