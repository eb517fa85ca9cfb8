/*
 * One static raw HashMap shared across the process, reachable under both names, cache and entries.
 */
package app.contacts;

import java.util.HashMap;

public final class ContactCache implements NonContactRegistryHolder {
    public static final HashMap cache = new HashMap<>();
    public static final HashMap entries = cache;
}
