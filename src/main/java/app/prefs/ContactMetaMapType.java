package app.prefs;

import app.model.ContactEntry;

import java.util.HashMap;

/**
 * Target type for parsing "contacts_meta_dat" through getType().
 */
public final class ContactMetaMapType extends com.google.gson.reflect.TypeToken<HashMap<Long, ContactEntry>> {
}
