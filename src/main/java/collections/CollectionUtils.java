package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map and collection helpers.
 */
public final class CollectionUtils {
    public static LinkedHashMap plus(Map first, Map second) {
        LinkedHashMap map = new LinkedHashMap(first);
        // On a key found in both maps, second's value wins while the key keeps first's position:
        // {a=1,b=2} plus {b=3,c=4} gives {a=1,b=3,c=4}.
        map.putAll(second);
        return map;
    }

    public static int collectionSizeOrDefault(java.util.Collection collection) {
        return collection.size();
    }

    /**
     * The elements of every collection of the list, in order.
     */
    public static java.util.ArrayList flatten(java.util.ArrayList collections) {
        java.util.ArrayList flat = new java.util.ArrayList();
        for (Object collection : collections) {
            // Every element must be a Collection, or the cast throws ClassCastException.
            flat.addAll((java.util.Collection) collection);
        }
        return flat;
    }
}
