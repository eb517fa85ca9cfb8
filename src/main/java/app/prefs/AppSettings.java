/*
 * Central settings facade over the default SharedPreferences file. Writes go straight to
 * PrefsStore as JSON or booleans and then set cache.stale, so the next read through
 * CachedPreferences reloads every cached key. Contact and group metadata are maps from long ID to
 * entry objects, always read whole, changed in memory and written back whole. The constructor
 * wires the store and cache, loads the cache, and when contact metadata is empty moves the older
 * pinned-contacts set and per-contact app map into that metadata. SettingsHolder keeps the single
 * shared instance in the static instance field.
 */
package app.prefs;

import android.content.Context;
import android.widget.Toast;

import app.diagnostics.Diagnostics;
import app.model.AppEntry;
import app.model.ContactEntry;
import app.model.GroupDetails;
import io.valmevel.dmme.utils.loader.SenderItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import io.valmevel.dmme.R;

public final class AppSettings {
    public static AppSettings instance;
    /**
     * Its static getInstance builds and returns the shared instance; this object holds no state of
     * its own.
     */
    public static final SettingsHolder Companion = new SettingsHolder();
    public final PrefsStore store;
    public final PrefsState state = new PrefsState();
    public final CachedPreferences cache;
    public boolean largeScreen;

    public AppSettings(Context context) {
        // Kind 0 selects the default preferences file, not the show-case one.
        this.store = new PrefsStore(context, 0);
        CachedPreferences cachedPreferences = new CachedPreferences(this, this.store);
        // Assigned before load runs, because load calls back into this object's getters, which
        // read this.cache; calling load before this assignment would find the field still null.
        this.cache = cachedPreferences;
        cachedPreferences.load(context);
        // Empty on first run and also whenever no contact ever got metadata, so the migration
        // below can run again on later starts; with the old keys already removed it then only
        // repeats the removals and the flag write.
        HashMap contactsMeta = getContactsMeta();
        if (contactsMeta.size() == 0) {
            // Moves the older pinned contacts and default apps into the contacts metadata
            Set pinnedContacts = this.cache.getPinnedContacts();
            HashMap defaultCustomApp = this.cache.getDefaultCustomApp();
            // IDs were stored as decimal strings; Long.parseLong turns "42" into 42, and a
            // non-numeric entry throws NumberFormatException out of the constructor.
            if (pinnedContacts != null && pinnedContacts.size() > 0) {
                Iterator it = pinnedContacts.iterator();
                while (it.hasNext()) {
                    // Each call rewrites the whole metadata map and marks the cache stale, so the
                    // next read reloads it; pins {"12","40"} yield two entries with pinned set to
                    // true.
                    setPinned(Long.parseLong((String) it.next()), true, EntryKind.CONTACT);
                }
            }
            // Removed even when the set was null or empty, so the old key is gone after the
            // migration.
            this.store.remove("pinned_contacts");
            if (defaultCustomApp != null && defaultCustomApp.size() > 0) {
                // Gson gives Long keys through CustomAppMapType, hence the Number cast before
                // longValue.
                for (Map.Entry entry : (Set<Map.Entry>) defaultCustomApp.entrySet()) {
                    setContactApp(((Number) entry.getKey()).longValue(), (AppEntry) entry.getValue());
                }
            }
            this.store.remove("default_custom_app");
            // Once set, CachedPreferences.load stops reading the old pinned and default-app keys.
            this.store.putBoolean("internal_migrated_to_metadata", true);
            this.cache.stale = true;
        }
        this.largeScreen = context.getResources().getBoolean(R.bool.is_alphabet_scroller_on);
    }

    /**
     * Dedupes twice, by SenderItem equality and by package name, so a sender for an already listed
     * package is dropped even if its other fields differ. Reads the stored list directly rather
     * than the cache, then writes the grown list back and marks the cache stale.
     */
    public final void addDynamicSender(SenderItem senderItem) {
        PrefsStore prefsStore = this.store;
        ArrayList dynamicSenders = prefsStore.getDynamicSenders();
        if (dynamicSenders.contains(senderItem)) {
            return;
        }
        if (!dynamicSenders.isEmpty()) {
            Iterator it = dynamicSenders.iterator();
            while (it.hasNext()) {
                // Objects.equals treats two null package names as equal, so one sender without a
                // package blocks another.
                if (Objects.equals(((SenderItem) it.next()).getPackageName(), senderItem.getPackageName())) {
                    return;
                }
            }
        }
        dynamicSenders.add(senderItem);
        prefsStore.putList("dynamic_senders", dynamicSenders);
        this.cache.stale = true;
    }

    /**
     * Appends an AppEntry to the list under key unless an equal one is already there; a key with
     * no stored list starts from an empty list, so the first add creates it.
     */
    public final void addToList(String key, AppEntry appEntry) {
        PrefsStore prefsStore = this.store;
        ArrayList list = prefsStore.getList(key);
        if (list == null) {
            list = new ArrayList();
        }
        if (list.contains(appEntry)) {
            return;
        }
        list.add(appEntry);
        prefsStore.putList(key, list);
        this.cache.stale = true;
    }

    /**
     * The contacts screen's name for the cached settings.
     */
    public final CachedPreferences getSharedPrefs() {
        return cache;
    }

    /**
     * Null when apps_order was never stored, since PrefsStore.getList returns null for a missing
     * key.
     */
    public final ArrayList<AppEntry> getAppsOrder() {
        return this.cache.getOrder("apps_order");
    }

    /**
     * Returns the cached map object itself, so callers that change it change the cache until they
     * save. After ensureLoaded the stale flag is normally false, so a fresh parse happens here
     * only during load or on a cache miss.
     */
    public final HashMap getContactsMeta() {
        CachedPreferences cachedPreferences = this.cache;
        PrefsStore prefsStore = cachedPreferences.store;
        cachedPreferences.ensureLoaded();
        HashMap hashMap = cachedPreferences.contactsMetaCache;
        if (hashMap.containsKey("contacts_meta_dat") && !cachedPreferences.stale) {
            HashMap cached = (HashMap) hashMap.get("contacts_meta_dat");
            if (cached != null) {
                return cached;
            }
        }
        try {
            HashMap contactsMeta = prefsStore.getContactsMeta();
            hashMap.put("contacts_meta_dat", contactsMeta);
            return contactsMeta;
        } catch (Exception e) {
            // A stored value that fails to parse is overwritten with an empty map, so the next
            // call parses cleanly; this empty map is not put in the cache.
            Diagnostics.reportError();
            HashMap map = new HashMap();
            prefsStore.putMap("contacts_meta_dat", map);
            return map;
        }
    }

    /**
     * Same read path as getContactsMeta, but a parse failure deletes the key and returns null, so
     * callers must handle null; once the key is gone, the store parses its default empty list.
     */
    public final ArrayList<SenderItem> getDynamicSenders() {
        CachedPreferences cachedPreferences = this.cache;
        PrefsStore prefsStore = cachedPreferences.store;
        cachedPreferences.ensureLoaded();
        HashMap hashMap = cachedPreferences.senderCache;
        if (hashMap.containsKey("dynamic_senders") && !cachedPreferences.stale) {
            return (ArrayList) hashMap.get("dynamic_senders");
        }
        try {
            ArrayList dynamicSenders = prefsStore.getDynamicSenders();
            hashMap.put("dynamic_senders", dynamicSenders);
            return dynamicSenders;
        } catch (Exception e) {
            Diagnostics.reportError();
            prefsStore.remove("dynamic_senders");
            return null;
        }
    }

    /**
     * Group twin of getContactsMeta, with the same caching and reset-to-empty recovery.
     */
    public final HashMap getGroupsMeta() {
        CachedPreferences cachedPreferences = this.cache;
        PrefsStore prefsStore = cachedPreferences.store;
        cachedPreferences.ensureLoaded();
        HashMap hashMap = cachedPreferences.groupsMetaCache;
        if (hashMap.containsKey("groups_meta_data") && !cachedPreferences.stale) {
            HashMap cached = (HashMap) hashMap.get("groups_meta_data");
            if (cached != null) {
                return cached;
            }
        }
        try {
            HashMap groupsMeta = prefsStore.getGroupsMeta();
            hashMap.put("groups_meta_data", groupsMeta);
            return groupsMeta;
        } catch (Exception e) {
            Diagnostics.reportError();
            HashMap map = new HashMap();
            prefsStore.putMap("groups_meta_data", map);
            return map;
        }
    }

    public final boolean isNotificationPosterEnabled() {
        return this.cache.getBoolean("enable_notification_poster", false);
    }

    public final boolean shouldRemoveOriginalNotifications() {
        return this.cache.getBoolean("remove_original_notifications", false);
    }

    /**
     * Defaults to true when never stored, unlike the two notification flags above, which default
     * to false.
     */
    public final boolean isSmsEnabled() {
        return this.cache.getBoolean("sms_enabled", true);
    }

    /**
     * Worked cases: a cached 3 returns 3; a missing or stale entry reads the stored int,
     * defaulting to 0, and caches it; a cached null falls through and returns 0.
     */
    public final int getTutorialLocation() {
        CachedPreferences cachedPreferences = this.cache;
        cachedPreferences.ensureLoaded();
        HashMap hashMap = cachedPreferences.intCache;
        int location = 0;
        if (!hashMap.containsKey("tutorial_location") || cachedPreferences.stale) {
            PrefsStore prefsStore = cachedPreferences.store;
            location = prefsStore.prefs.getInt("tutorial_location", 0);
            hashMap.put("tutorial_location", Integer.valueOf(location));
        } else {
            Integer num = (Integer) hashMap.get("tutorial_location");
            if (num != null) {
                return num.intValue();
            }
        }
        return location;
    }

    /**
     * Works on the stored list, not the cache; a missing list or an absent entry is a no-op, and
     * ArrayList.remove drops only the first equal entry.
     */
    public final void removeFromAppsOrder(AppEntry appEntry) {
        PrefsStore prefsStore = this.store;
        ArrayList list = prefsStore.getList("apps_order");
        if (list == null) {
            return;
        }
        if (!list.contains(appEntry)) {
            return;
        }
        list.remove(appEntry);
        prefsStore.putList("apps_order", list);
        this.cache.stale = true;
    }

    /**
     * Persists sms_enabled as false, then drops every apps-order entry whose type is 1.
     */
    public final void resetSmsState(Context context) {
        Toast.makeText(context, R.string.sms_disabled, Toast.LENGTH_LONG).show();
        this.store.putBoolean("sms_enabled", false);
        this.cache.stale = true;
        // Because stale is now true, this read reloads the whole cache and returns a freshly
        // parsed list; removeFromAppsOrder edits a separate copy parsed from the store, so
        // removing inside this loop does not modify the list being iterated.
        ArrayList appsOrder = getAppsOrder();
        if (appsOrder == null) {
            return;
        }
        Iterator it = appsOrder.iterator();
        while (it.hasNext()) {
            AppEntry appEntry = (AppEntry) it.next();
            if (appEntry.type == 1) {
                removeFromAppsOrder(appEntry);
            }
        }
        this.cache.stale = true;
    }

    /**
     * Serializes the whole map over the stored value; callers pass the map they read and changed.
     */
    public final void saveContactsMeta(HashMap hashMap) {
        this.store.putMap("contacts_meta_dat", hashMap);
        this.cache.stale = true;
    }

    public final void saveGroupsMeta(HashMap hashMap) {
        this.store.putMap("groups_meta_data", hashMap);
        this.cache.stale = true;
    }

    /**
     * Read-modify-write of the whole metadata map. A missing ID gets a new default entry first.
     * Synchronized like the increment methods, so that neither loses the other's change.
     */
    public final synchronized void setPinned(long id, boolean pinned, EntryKind type) {
        if (type == EntryKind.CONTACT) {
            HashMap contactsMeta = getContactsMeta();
            // The long ID is boxed to Long, matching the Long keys Gson produced, so lookups find
            // parsed entries.
            if (!contactsMeta.containsKey(id)) {
                contactsMeta.put(id, new ContactEntry());
            }
            Object value = contactsMeta.get(id);
            ((ContactEntry) value).pinned = pinned;
            saveContactsMeta(contactsMeta);
        } else {
            HashMap groupsMeta = getGroupsMeta();
            if (!groupsMeta.containsKey(id)) {
                groupsMeta.put(id, new GroupDetails());
            }
            Object groupValue = groupsMeta.get(id);
            ((GroupDetails) groupValue).pinned = pinned;
            saveGroupsMeta(groupsMeta);
        }
        this.cache.stale = true;
    }

    /**
     * An absent ID gets a fresh ContactEntry, which is then incremented once and saved with the
     * rest of the map.
     */
    public final synchronized void incrementContactCount(long id) {
        HashMap contactsMeta = getContactsMeta();
        if (!contactsMeta.containsKey(id)) {
            contactsMeta.put(id, new ContactEntry());
        }
        Object value = contactsMeta.get(id);
        ContactEntry contactEntry = (ContactEntry) value;
        contactEntry.usageCount++;
        saveContactsMeta(contactsMeta);
        this.cache.stale = true;
    }

    /**
     * Group counterpart of incrementContactCount, using GroupDetails entries.
     */
    public final synchronized void incrementGroupCount(long id) {
        HashMap groupsMeta = getGroupsMeta();
        if (!groupsMeta.containsKey(id)) {
            groupsMeta.put(id, new GroupDetails());
        }
        Object value = groupsMeta.get(id);
        GroupDetails groupDetails = (GroupDetails) value;
        groupDetails.usageCount++;
        saveGroupsMeta(groupsMeta);
        this.cache.stale = true;
    }

    /**
     * Sets the app for one contact, creating an entry when the ID is absent; the constructor's
     * migration calls this once for each old default-app pair.
     */
    public final void setContactApp(long contactId, AppEntry app) {
        HashMap contactsMeta = getContactsMeta();
        if (!contactsMeta.containsKey(contactId)) {
            contactsMeta.put(contactId, new ContactEntry());
        }
        ContactEntry contactEntry = (ContactEntry) contactsMeta.get(contactId);
        // Reached only when the parsed map holds an explicit null for this ID, since an absent ID
        // was just filled.
        if (contactEntry == null) {
            return;
        }
        contactEntry.app = app;
        saveContactsMeta(contactsMeta);
        this.cache.stale = true;
    }
}
