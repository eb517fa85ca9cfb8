/*
 * Builds the full list for the contacts screen. It queries device contacts, attaches saved
 * per-contact metadata, and can merge same-name duplicates, drop contacts without a known app
 * account and set last-name sort keys. It then appends group chats and non-contact entries and
 * sorts the combined list. Each optional step is gated by a boolean preference read from the
 * settings cache, and the final list is the coroutine's return value.
 */
package app.contacts.ui2;

import app.contacts.ContactSorter;
import app.contacts.ContactsReader;
import app.contacts.ContactCache;
import app.contacts.NonContactRegistryHolder;
import app.packageinfo.PackageRegistry;
import app.packageinfo.PackageRegistryState;
import app.prefs.AppSettings;
import app.prefs.CachedPreferences;

import async.SuspendBlock;
import continuation.Resumable;
import app.diagnostics.Diagnostics;
import functions.BiCallable;
import app.notifications.NotificationHelper;
import groups.GroupRegistry;
import groups.GroupRegistryHolder;
import kotlin.jvm.internal.Intrinsics;
import app.data.DataGetter;
import app.model.ContactEntry;
import app.model.ContactRecord;
import app.model.GroupDetails;
import records.GroupRecord;
import records.NonContactRecord;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public final class LoadContactsCoroutine extends SuspendBlock implements BiCallable {

    public final ContactsFragment host;

    public LoadContactsCoroutine(ContactsFragment contactsFragment, Resumable completion) {
        super(2, completion);
        this.host = contactsFragment;
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new LoadContactsCoroutine(this.host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        // Each invocation runs a fresh instance built by create, and the list from invokeSuspend
        // is returned directly rather than Unit.
        return ((LoadContactsCoroutine) create((Resumable) completion, taskScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure, before any work starts.
        kotlin.ResultKt.throwOnFailure(value);
        ContactsFragment host = this.host;
        DataGetter reloader = host.defaultGetter;
        if (reloader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("reloader");
            throw null;
        }
        System.currentTimeMillis();
        // The reloader holds the settings as first and the contacts reader as second; the
        // hard-filter flag defaults to false and goes straight into the query.
        AppSettings settings = (AppSettings) reloader.first;
        boolean hardFilter = settings.cache.getBoolean("can_use_hard_filter_query_contacts", false);
        ContactsReader contactsReader = (ContactsReader) reloader.second;
        ArrayList contacts = contactsReader.queryContacts(hardFilter);
        System.currentTimeMillis();
        Diagnostics.log();
        System.currentTimeMillis();
        // A uniform roll over 1 to 10 triggers reload only when it is 5, so reload runs on about
        // one call in ten.
        IntRange range = new IntRange(1, 10);
        Random random = Random.Default;
        Intrinsics.checkNotNullParameter(random, "random");
        int roll;
        try {
            roll = RandomKt.nextInt(random, range);
        } catch (IllegalArgumentException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        if (roll == 5) {
            reloader.reload();
        }
        System.currentTimeMillis();
        Diagnostics.log();
        System.currentTimeMillis();
        HashMap contactsMeta = settings.getContactsMeta();
        // Metadata is keyed by contact id. A contact without an entry keeps its current meta, and
        // an id mapped to a null value fails checkNotNull.
        for (ContactRecord contact : (ArrayList<ContactRecord>) contacts) {
            if (contactsMeta.containsKey(contact.id)) {
                Object meta = contactsMeta.get(contact.id);
                Intrinsics.checkNotNull(meta);
                contact.meta = (ContactEntry) meta;
            }
        }
        System.currentTimeMillis();
        Diagnostics.log();
        System.currentTimeMillis();
        CachedPreferences cache = settings.cache;
        if (cache.getBoolean("merge_contacts_by_name", true)) {
            FixAction isDifferent = new FixAction(2, contactsReader, ContactsReader.class, "isDifferentContactUnderSameContact",
                    "isDifferentContactUnderSameContact(Lio/valmevel/dmme/models/impl/Contact;Lio/valmevel/dmme/models/impl/Contact;)Z",
                    0, 5);
            int index = 0;
            // The bound is size minus one because the last contact has nothing later to merge
            // into, and an empty or single-element list skips the loop. After a merge the current
            // contact is removed and index stays put, because the next contact shifts into that
            // slot. Example: [Ann#1, Bob, Ann#2] merges Ann#1 into Ann#2 and becomes [Bob, Ann#2].
            // Index 0 then finds no match for Bob, index moves to 1, and the loop ends.
            while (index < contacts.size() - 1) {
                Object item = contacts.get(index);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                ContactRecord contact = (ContactRecord) item;
                int nextIndex = index + 1;
                List rest = contacts.subList(nextIndex, contacts.size());
                Intrinsics.checkNotNullExpressionValue(rest, "subList(...)");
                Iterator iterator = ((Iterable) rest).iterator();
                Object match;
                ContactRecord candidate;
                // Find the first later contact with the same name that is not a different person
                do {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = iterator.next();
                    candidate = (ContactRecord) match;
                    Intrinsics.checkNotNull(candidate);
                } while (!Boolean.valueOf(Intrinsics.areEqual(contact.name, candidate.name)) || (Boolean) isDifferent.invoke(contact, candidate));
                ContactRecord target = (ContactRecord) match;
                // The earlier contact is folded into the later one, so the later record survives
                // with the combined data.
                if (target != null) {
                    Map intents = contact.accountData;
                    Intrinsics.checkNotNullParameter(intents, "intents");
                    // Account data is a map of maps. For each outer key the target gets an empty
                    // inner map if it has none, and because putAll is used, the removed contact's
                    // inner values win on any shared inner key.
                    for (Map.Entry entry : (Set<Map.Entry>) intents.entrySet()) {
                        String key = (String) entry.getKey();
                        HashMap entries = (HashMap) entry.getValue();
                        HashMap targetIntents = target.accountData;
                        if (targetIntents.get(key) == null) {
                            targetIntents.put(key, new HashMap<>());
                        }
                        Object merged = targetIntents.get(key);
                        Intrinsics.checkNotNull(merged);
                        ((HashMap) merged).putAll(entries);
                    }
                    // Single fields are filled only where the target lacks them: a null lookup
                    // key, or a null or blank first or last name, takes the removed contact's
                    // value.
                    if (target.lookupKey == null) {
                        target.lookupKey = contact.lookupKey;
                    }
                    String firstName = target.firstName;
                    if (firstName == null || StringsKt.isBlank(firstName)) {
                        target.firstName = contact.firstName;
                    }
                    String lastName = target.lastName;
                    if (lastName == null || StringsKt.isBlank(lastName)) {
                        target.lastName = contact.lastName;
                    }
                    // Phone numbers with a null label are skipped; a non-null one overwrites the
                    // target's entry for the same integer key.
                    for (Map.Entry entry : contact.phoneNumbers.entrySet()) {
                        int labelKey = ((Number) entry.getKey()).intValue();
                        String label = (String) entry.getValue();
                        if (label != null) {
                            Integer boxedKey = labelKey;
                            target.phoneNumbers.put(boxedKey, label);
                        }
                    }
                    contacts.remove(index);
                } else {
                    index = nextIndex;
                }
            }
        }
        System.currentTimeMillis();
        Diagnostics.log();
        System.currentTimeMillis();
        // Hiding is on by default. A contact is kept as soon as any of its account-data keys is a
        // package name in the map from buildPackageSettings. If none match, it is kept only when
        // SMS is enabled and hasApp is true. The map is rebuilt for each key checked.
        if (cache.getBoolean("hide_contacts_without_app", true)) {
            boolean smsEnabled = settings.isSmsEnabled();
            Iterator iterator = contacts.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
            while (iterator.hasNext()) {
                Object item = iterator.next();
                Intrinsics.checkNotNullExpressionValue(item, "next(...)");
                ContactRecord contact = (ContactRecord) item;
                Iterator keyIterator = contact.accountData.keySet().iterator();
                while (true) {
                    boolean keep;
                    if (keyIterator.hasNext()) {
                        String packageName = (String) keyIterator.next();
                        Map packageSettings = PackageRegistry.buildPackageSettings();
                        Intrinsics.checkNotNull(packageName);
                        if (!packageSettings.containsKey(packageName)) {
                            // continue moves to the next account key without a decision; the keep
                            // decision and the break happen only on a match or once the keys run
                            // out.
                            continue;
                        }
                        keep = true;
                    } else {
                        keep = smsEnabled ? contact.hasApp() : false;
                    }
                    if (!keep) {
                        iterator.remove();
                    }
                    break;
                }
            }
        }
        System.currentTimeMillis();
        Diagnostics.log();
        System.currentTimeMillis();
        if (cache.getBoolean("use_last_name_sort", false)) {
            for (ContactRecord contact : (ArrayList<ContactRecord>) contacts) {
                String firstName = contact.firstName;
                // Both names must be non-blank. The sort key is then the last name, a space and
                // the first name, so first name Ann and last name Lee give "Lee Ann". A contact
                // missing either name keeps its existing sortKey.
                if ((firstName != null && !StringsKt.isBlank(firstName) ? 0 : 1) == 0) {
                    String lastName = contact.lastName;
                    if ((lastName != null && !StringsKt.isBlank(lastName) ? 0 : 1) == 0) {
                        String sortKey = contact.lastName + " " + contact.firstName;
                        Intrinsics.checkNotNullParameter(sortKey, "<set-?>");
                        contact.sortKey = sortKey;
                    }
                }
            }
        }
        System.currentTimeMillis();
        Diagnostics.log();
        // Before sorting, the order is contacts, then groups, then non-contact entries.
        ArrayList allEntries = new ArrayList<>();
        allEntries.addAll(contacts);
        // This preference is read from the host's prefs rather than the reloader's settings, and
        // group entries are added unless it is false.
        if (host.getPrefs().cache.getBoolean("grou_chat_enabled", true)) {
            DataGetter groupsGetter = host.groupsGetter;
            if (groupsGetter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("groupsGetter");
                throw null;
            }
            ((GroupRegistry) (GroupRegistryHolder) groupsGetter.first).getClass();
            // The group records come from a static registry map, so attaching details changes
            // those shared objects; the list receives a copy of the collection of references.
            Collection groups = GroupRegistry.groups.values();
            Intrinsics.checkNotNullExpressionValue(groups, "<get-values>(...)");
            Iterable groupIterable = (Iterable) groups;
            HashMap groupsMeta = ((AppSettings) groupsGetter.second).getGroupsMeta();
            for (GroupRecord group : (Iterable<GroupRecord>) groupIterable) {
                GroupDetails details = (GroupDetails) groupsMeta.get(group.id);
                if (details != null) {
                    group.details = details;
                }
            }
            allEntries.addAll(new ArrayList(groups));
        }
        // Non-contact entries are included only while the contacts-only preference is false, its
        // default. Their metadata comes from the contacts-meta map of the getter's own settings.
        if (!host.getPrefs().cache.getBoolean("notifications_from_contacts_only", false)) {
            NotificationHelper nonContactsGetter = host.nonContactsGetter;
            if (nonContactsGetter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nonContactsGetter");
                throw null;
            }
            ((ContactCache) (NonContactRegistryHolder) nonContactsGetter.first).getClass();
            Collection nonContacts = ContactCache.entries.values();
            Intrinsics.checkNotNullExpressionValue(nonContacts, "<get-values>(...)");
            Iterable nonContactIterable = (Iterable) nonContacts;
            HashMap nonContactsMeta = ((AppSettings) nonContactsGetter.second).getContactsMeta();
            for (NonContactRecord nonContact : (Iterable<NonContactRecord>) nonContactIterable) {
                ContactEntry meta = (ContactEntry) nonContactsMeta.get(nonContact.id);
                if (meta != null) {
                    nonContact.meta = meta;
                }
            }
            allEntries.addAll(new ArrayList(nonContacts));
        }
        // The list handed to sortContacts is the one returned, so whatever order it leaves is the
        // result.
        new ContactSorter(host.getPrefs()).sortContacts(allEntries);
        return allEntries;
    }
}
