package app.model;

import android.net.Uri;

import model.Contact;

import app.packageinfo.DefaultPackages;
import app.packageinfo.PackageRegistryState;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A phone contact as ContactsReader reads it: its name and photo, the two name fields of its
 * first data row, its phone numbers by type, and its messaging-app data rows by account type and
 * kind.
 */
public class ContactRecord extends Contact {
    public final long id;
    public final String name;
    public Uri photoUri;
    public String firstName;
    public String lastName;
    public String lookupKey;
    public final HashMap<Integer, String> phoneNumbers = new HashMap<>();
    public final HashMap<String, HashMap<String, DataEntry>> accountData = new HashMap<>();
    public ContactEntry meta;

    // The contacts reader hands the family name (data3) before the given name (data2).
    public ContactRecord(long id, String name, Uri photoUri, String lastName, String firstName) {
        this.id = id;
        this.name = name;
        this.photoUri = photoUri;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public Object icon() {
        return photoUri;
    }

    @Override
    public String displayName() {
        return name;
    }

    @Override
    public model.PinInfo pinInfo() {
        // With no metadata, a fresh entry (unpinned, count 0) is returned, so the result is never
        // null.
        return meta != null ? meta : new ContactEntry();
    }

    /**
     * The entries of the order that the contact can be reached by: a chat app with its data row,
     * SMS with a phone number. With calls, each app's voice and video call rows follow it, and the
     * phone's own call comes last when there is a number.
     */
    public ArrayList<AppEntry> getApps(List<AppEntry> order, boolean calls) {
        ArrayList<AppEntry> apps = new ArrayList<>();
        for (AppEntry entry : order) {
            // SMS needs only a phone number, not a data row of the app.
            if (entry.type == 1) {
                if (!phoneNumbers.isEmpty()) {
                    apps.add(entry);
                }
                continue;
            }
            HashMap<String, DataEntry> rows = accountData.get(entry.packageName);
            // Call entries (types 2 and 3) in the order are skipped here. Calls are only added
            // right after the chat entry they belong to.
            if (entry.type != 0 || rows == null || !rows.containsKey(entry.target)) {
                continue;
            }
            apps.add(entry);
            if (calls) {
                // A package with no voice or video row type gets no call entry.
                String voice = (String) CollectionUtils.plus(DefaultPackages.voiceCallTypes, PackageRegistryState.secondaryTypes).get(entry.packageName);
                String video = (String) CollectionUtils.plus(DefaultPackages.videoCallTypes, PackageRegistryState.tertiaryTypes).get(entry.packageName);
                if (voice != null && rows.containsKey(voice)) {
                    // An app with chat, voice and video rows yields its chat, voice call and video
                    // call entries in that order.
                    apps.add(new AppEntry(entry.packageName, 2, voice, null));
                }
                if (video != null && rows.containsKey(video)) {
                    apps.add(new AppEntry(entry.packageName, 3, video, null));
                }
            }
        }
        // The phone's own call is added once, after all apps.
        if (calls && !phoneNumbers.isEmpty()) {
            apps.add(AppEntry.builtIn);
        }
        return apps;
    }

    /**
     * Whether the contact can be texted: it has a phone number.
     */
    public boolean hasApp() {
        return !phoneNumbers.isEmpty();
    }

    /**
     * Same test as hasApp: a contact has details only when it has a phone number.
     */
    public boolean hasDetails() {
        return !phoneNumbers.isEmpty();
    }
}
