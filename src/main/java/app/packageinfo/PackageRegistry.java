/*
 * Records package settings and type strings at runtime in the concurrent maps of
 * PackageRegistryState, and merges them with the DefaultPackages tables on request.
 * registerPackage and registerType pick one of three maps by an integer lane (0, 2 or 3) and
 * overwrite any earlier entry for the same package name. buildPackageSettings and
 * buildTypeSettings read those maps at call time. mergeMapsByKey turns several string maps into
 * one map of value lists; PackageRegistryState also uses it to build allTypes.
 */
package app.packageinfo;

import collections.CollectionUtils;

import app.diagnostics.Diagnostics;

import kotlin.jvm.internal.Intrinsics;

import settings.PackageSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.MapsKt;
import java.util.Arrays;
import kotlin.collections.CollectionsKt;

/**
 * Registry for package settings, providing APIs to register packages and types
 * and to build the final configuration maps.
 */
public final class PackageRegistry {

    /**
     * Lane 0, 2 or 3 selects the primary, secondary or tertiary map. Any other value, including 1,
     * goes to Diagnostics.unsupported and nothing is stored.
     */
    public static void registerPackage(final int type, final String packageName, final boolean enabled) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        final ConcurrentHashMap<String, PackageSettings> target;
        switch (type) {
            case 0:
                target = PackageRegistryState.primaryPackages;
                break;
            case 2:
                target = PackageRegistryState.secondaryPackages;
                break;
            case 3:
                target = PackageRegistryState.tertiaryPackages;
                break;
            default:
                Diagnostics.unsupported();
            return;
        }

        // Each registered package gets the second and third flags false and the integer 12,
        // whatever its lane; only the first flag comes from enabled.
        target.put(packageName, new PackageSettings(packageName, enabled, false, false, 12));
    }

    /**
     * Uses the same lane numbering as registerPackage but stores one type string per package and
     * lane. A second call for the same package and lane replaces the first, so a package holds at
     * most three registered types, one per lane.
     */
    public static void registerType(final int lane, final String packageName, final String type) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(type, "type");
        final ConcurrentHashMap<String, String> target;
        switch (lane) {
            case 0:
                target = PackageRegistryState.primaryTypes;
                break;
            case 2:
                target = PackageRegistryState.secondaryTypes;
                break;
            case 3:
                target = PackageRegistryState.tertiaryTypes;
                break;
            default:
                Diagnostics.unsupported();
            return;
        }

        target.put(packageName, type);
    }

    /**
     * Reads only the primary defaults and the primary registrations; the secondary and tertiary
     * package maps play no part in this result.
     */
    public static LinkedHashMap buildPackageSettings() {
        final LinkedHashMap result = CollectionUtils.plus(DefaultPackages.primaryPackages, PackageRegistryState.primaryPackages);
        return result;
    }

    public static LinkedHashMap buildTypeSettings() {
        // The list order fixes the order of values: after registerType(0, "a", "x") and
        // registerType(3, "a", "y"), merged holds "a" -> [x, y].
        final List sources = Arrays.asList(new ConcurrentHashMap[]{PackageRegistryState.primaryTypes, PackageRegistryState.secondaryTypes, PackageRegistryState.tertiaryTypes});
        final LinkedHashMap merged = mergeMapsByKey(sources);
        // The default allTypes lists are passed to CollectionUtils.plus first and the lane lists
        // second.
        final LinkedHashMap result = CollectionUtils.plus(PackageRegistryState.allTypes, merged);
        return result;
    }

    /**
     * Groups values from all source maps by key. Keys keep first-seen order and values keep source
     * order, duplicates included, so "x" for the same key in two maps gives a list of two.
     */
    public static LinkedHashMap mergeMapsByKey(final List sources) {
        final LinkedHashMap grouped = new LinkedHashMap();

        //do the groupBy
        for (Map<String, String> map : (List<Map<String, String>>) sources) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // The first occurrence of a key creates a mutable list; later occurrences append
                // to that list.
                if (grouped.containsKey(key)) {
                    List<String> list = (List<String>) grouped.get(key);
                    if (list != null) {
                        list.add(value);
                    }
                } else {
                    grouped.put(key, CollectionsKt.mutableListOf(new String[]{value}));
                }
            }
        }

        //map the results
        final int capacity = MapsKt.mapCapacity(grouped.size());
        // Each grouped list is copied with toList into a map pre-sized by mapCapacity; an empty
        // source list yields an empty map.
        final LinkedHashMap result = new LinkedHashMap(capacity);
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            result.put(entry.getKey(), CollectionsKt.toList((List) entry.getValue()));
        }
        return result;
    }
}
