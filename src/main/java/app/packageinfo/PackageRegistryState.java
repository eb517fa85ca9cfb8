/*
 * Holds the static state shared by PackageRegistry. Six ConcurrentHashMap instances, one per lane
 * and kind, receive the writes of registerPackage and registerType. allTypes holds the default
 * type lists and is computed once, at class initialization, by merging the profile, voice call and
 * video call tables of DefaultPackages in that order.
 */
package app.packageinfo;


import settings.PackageSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Arrays;

public abstract class PackageRegistryState {
    /**
     * A PackageRegistry instance; every method of PackageRegistry is static, so each can also be
     * called through the class.
     */
    public static final PackageRegistry Companion = new PackageRegistry();

    public static final ConcurrentHashMap<String, String> primaryTypes = new ConcurrentHashMap<String,String>();
    public static final ConcurrentHashMap<String, String> secondaryTypes = new ConcurrentHashMap<String,String>();
    public static final ConcurrentHashMap<String, String> tertiaryTypes = new ConcurrentHashMap<String, String>();
    public static final ConcurrentHashMap<String, PackageSettings> primaryPackages = new ConcurrentHashMap<String, PackageSettings>();
    public static final ConcurrentHashMap<String, PackageSettings> secondaryPackages = new ConcurrentHashMap<String, PackageSettings>();
    public static final ConcurrentHashMap<String, PackageSettings> tertiaryPackages = new ConcurrentHashMap<String, PackageSettings>();
    public static final LinkedHashMap allTypes;

    static {
        final List sources = Arrays.asList(new Map[]{DefaultPackages.profileTypes, DefaultPackages.voiceCallTypes, DefaultPackages.videoCallTypes});
        allTypes = PackageRegistry.mergeMapsByKey(sources);
    }
}
