/*
 * In-memory read cache in front of PrefsStore, with one map per value kind, keyed by preference
 * key. Each getter calls ensureLoaded first; while stale is true and no load is running, that
 * triggers load, which rereads every known key from storage and clears stale, so any write through
 * AppSettings causes a full reload on the next read. During load, loaded stays true so getters
 * cannot re-enter load, and stale stays true so each getter reads storage instead of the
 * half-filled maps. State is shared both ways with AppSettings: its getters read these maps, and
 * load calls its getters.
 */
package app.prefs;

import android.content.Context;
import android.widget.Toast;

import app.diagnostics.Diagnostics;
import app.util.AppHelpers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public final class CachedPreferences {
    /**
     * True only while load runs; it stops the getters that load calls from re-entering load
     * through ensureLoaded.
     */
    public boolean loaded;
    public final AppSettings settings;
    public final PrefsStore store;
    public final HashMap booleanCache = new HashMap();
    public final HashMap intCache = new HashMap();
    public final HashMap stringCache = new HashMap();
    public final HashMap defaultAppCache = new HashMap();
    public final HashMap orderCache = new HashMap();
    public final HashMap senderCache = new HashMap();
    public final HashMap contactsMetaCache = new HashMap();
    public final HashMap groupsMetaCache = new HashMap();
    public final HashMap pinnedCache = new HashMap();
    /**
     * Starts true so the first read triggers a load; AppSettings sets it after every write, and
     * only load clears it.
     */
    public boolean stale = true;

    public CachedPreferences(AppSettings prefsWrapper, PrefsStore prefsStore) {
        this.settings = prefsWrapper;
        this.store = prefsStore;
    }

    /**
     * Cached values are Boolean; a hit compares with TRUE, so a cached null reads false whatever
     * the default. Example: an unset key with default true stores and returns true.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        ensureLoaded();
        HashMap hashMap = this.booleanCache;
        if (!hashMap.containsKey(key) || this.stale) {
            PrefsStore prefsStore = this.store;
            boolean value = prefsStore.prefs.getBoolean(key, defaultValue);
            hashMap.put(key, Boolean.valueOf(value));
            return value;
        }
        return Objects.equals(hashMap.get(key), Boolean.TRUE);
    }

    public final HashMap getDefaultCustomApp() {
        Diagnostics.trace();
        ensureLoaded();
        HashMap hashMap = this.defaultAppCache;
        if (hashMap.containsKey("default_custom_app") && !this.stale) {
            return (HashMap) hashMap.get("default_custom_app");
        }
        PrefsStore prefsStore = this.store;
        // Gson writes an empty HashMap as "{}", so a missing key parses to an empty map.
        String emptyJson = new Gson().toJson(new HashMap());
        String json = prefsStore.prefs.getString("default_custom_app", emptyJson);
        CustomAppMapType ct = new CustomAppMapType();
        Object value = new Gson().fromJson(json, ct.getType());
        HashMap map = (HashMap) value;
        hashMap.put("default_custom_app", map);
        return map;
    }

    public final Set getPinnedContacts() {
        Diagnostics.trace();
        ensureLoaded();
        HashMap hashMap = this.pinnedCache;
        // A null set is cached too, so later hits also return null and callers must null-check.
        if (hashMap.containsKey("pinned_contacts") && !this.stale) {
            return (Set) hashMap.get("pinned_contacts");
        }
        PrefsStore prefsStore = this.store;
        Set<String> pinned = prefsStore.prefs.getStringSet("pinned_contacts", null);
        hashMap.put("pinned_contacts", pinned);
        return pinned;
    }

    public final ArrayList getOrder(String key) {
        ensureLoaded();
        HashMap hashMap = this.orderCache;
        // Caches null when the key has no stored list.
        if (!hashMap.containsKey(key) || this.stale) {
            ArrayList list = this.store.getList(key);
            hashMap.put(key, list);
            return list;
        }
        return (ArrayList) hashMap.get(key);
    }

    public final String getString(String key, String defaultValue) {
        ensureLoaded();
        HashMap hashMap = this.stringCache;
        if (!hashMap.containsKey(key) || this.stale) {
            PrefsStore prefsStore = this.store;
            String stored = prefsStore.prefs.getString(key, defaultValue);
            // A stored null falls back to the default, and so does a cached null below.
            if (stored != null) {
                defaultValue = stored;
            }
            hashMap.put(key, defaultValue);
            return defaultValue;
        }
        String cached = (String) hashMap.get(key);
        return cached == null ? defaultValue : cached;
    }

    /**
     * Refills the cache maps from storage in a fixed order. Example: after a write sets stale, the
     * next getter's ensureLoaded calls load(null), which rereads these keys and clears stale.
     */
    public final void load(Context context) {
        HashMap orders = this.orderCache;
        // Set before any getter runs, so nested getters skip ensureLoaded; stale is still true
        // meanwhile, so each of them reads storage.
        this.loaded = true;
        HashMap booleans = this.booleanCache;
        // These AppSettings getters read through settings.cache, which must already point at this
        // object when AppSettings calls load.
        booleans.put("sms_enabled", Boolean.valueOf(this.settings.isSmsEnabled()));
        CachedPreferences cachedPreferences = this.settings.cache;
        booleans.put("hide_contacts_without_app", Boolean.valueOf(cachedPreferences.getBoolean("hide_contacts_without_app", true)));
        booleans.put("force_night_mode", Boolean.valueOf(cachedPreferences.getBoolean("force_night_mode", false)));
        booleans.put("merge_contacts_by_name", Boolean.valueOf(cachedPreferences.getBoolean("merge_contacts_by_name", true)));
        booleans.put("testing_senders_server", Boolean.valueOf(cachedPreferences.getBoolean("testing_senders_server", false)));
        booleans.put("use_last_name_sort", Boolean.valueOf(cachedPreferences.getBoolean("use_last_name_sort", false)));
        booleans.put("can_use_hard_filter_query_contacts", Boolean.valueOf(cachedPreferences.getBoolean("can_use_hard_filter_query_contacts", false)));
        booleans.put("contacts_notifications_enabled", Boolean.valueOf(cachedPreferences.getBoolean("contacts_notifications_enabled", true)));
        booleans.put("grou_chat_enabled", Boolean.valueOf(cachedPreferences.getBoolean("grou_chat_enabled", true)));
        booleans.put("notifications_from_contacts_only", Boolean.valueOf(cachedPreferences.getBoolean("notifications_from_contacts_only", false)));
        booleans.put("remove_original_notifications", Boolean.valueOf(this.settings.shouldRemoveOriginalNotifications()));
        booleans.put("enable_notification_poster", Boolean.valueOf(this.settings.isNotificationPosterEnabled()));
        HashMap strings = this.stringCache;
        strings.put("sort_contacts_by", cachedPreferences.getString("sort_contacts_by", "1"));
        strings.put("contacts_list_style", cachedPreferences.getString("contacts_list_style", "0"));
        this.intCache.put("tutorial_location", Integer.valueOf(this.settings.getTutorialLocation()));
        // A RuntimeException from parsing either list, such as Gson's JsonSyntaxException, resets
        // both lists to defaults when a context is given; the ensureLoaded path passes null, so
        // there the error is dropped and the list entries keep their previous contents.
        try {
            orders.put("apps_order", this.settings.getAppsOrder());
            orders.put("apps_ignore_issues_sync", cachedPreferences.getOrder("apps_ignore_issues_sync"));
        } catch (RuntimeException e) {
            if (context != null) {
                ArrayList defaultOrder = AppHelpers.defaultAppsOrder(context, true);
                PrefsStore prefsStore = this.store;
                prefsStore.putList("apps_order", defaultOrder);
                prefsStore.putList("apps_ignore_issues_sync", new ArrayList());
                orders.put("apps_order", defaultOrder);
                orders.put("apps_ignore_issues_sync", new ArrayList());
                Toast.makeText(context, "Please contact the developer if this message appears again. Restarting preferences", Toast.LENGTH_LONG).show();
            }
        }
        // Old-format keys are cached only until the constructor's migration sets this flag.
        if (!cachedPreferences.getBoolean("internal_migrated_to_metadata", false)) {
            this.defaultAppCache.put("default_custom_app", getDefaultCustomApp());
            this.pinnedCache.put("pinned_contacts", getPinnedContacts());
        }
        this.contactsMetaCache.put("contacts_meta_dat", this.settings.getContactsMeta());
        this.groupsMetaCache.put("groups_meta_data", this.settings.getGroupsMeta());
        // Cleared last, so later reads return cached values until the next write.
        this.loaded = false;
        this.stale = false;
    }

    /**
     * Reloads only when a write has marked the cache stale and no load is already running.
     */
    public final void ensureLoaded() {
        if (this.stale && !this.loaded) {
            load(null);
        }
    }
}
