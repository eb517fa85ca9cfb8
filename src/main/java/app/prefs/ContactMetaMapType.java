package app.prefs;

import app.model.ContactEntry;

import java.util.HashMap;

/**
 * Target type for parsing "contacts_meta_dat" through its b field.
 */
public final class ContactMetaMapType extends H4.a_2<HashMap<Long, ContactEntry>> {
}
