package app.model;

import android.net.Uri;

import model.Contact;

import java.util.HashMap;

/**
 * A phone contact as ContactsReader reads it: its name and photo, the two name fields of its
 * first data row, its phone numbers by type, and its messaging-app data rows by account type and
 * kind.
 */
public class ContactRecord extends Contact {
    public final long id;
    public final String name;
    public Uri photoUri;
    public final String firstName;
    public final String lastName;
    public String lookupKey;
    public final HashMap<Integer, String> phoneNumbers = new HashMap<>();
    public final HashMap<String, HashMap<String, DataEntry>> accountData = new HashMap<>();
    public ContactEntry meta;

    public ContactRecord(long id, String name, Uri photoUri, String firstName, String lastName) {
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
        return meta != null ? meta : new ContactEntry();
    }
}
