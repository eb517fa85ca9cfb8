/*
 * Reads the contacts provider's data table into a list of ContactRecord objects, one per contact,
 * and looks up contact ids by name. The constructor builds the mimeTypes list once from
 * PackageRegistry. queryContacts then uses that list both to optionally restrict its query and to
 * decide which extra rows go into each record's accountData. Column values are read through the
 * static getLong and getString helpers, which give null for a missing column and report read
 * failures through Diagnostics instead of throwing. Each query opens its own cursor and closes it
 * after its loop over the rows.
 */
package app.contacts;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;

import app.diagnostics.Diagnostics;

import app.model.ContactRecord;
import app.model.DataEntry;

import app.packageinfo.PackageRegistry;
import app.packageinfo.PackageRegistryState;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ContactsReader {
    /**
     * Full mime type strings, each name once, in the order of first appearance (Kotlin's
     * toMutableSet keeps insertion order).
     */
    public final ArrayList<String> mimeTypes;

    public final Context context;

    public ContactsReader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;


        // Flattens every value collection of the type settings map into one sequence of names,
        // drops duplicates through the set and copies the result into a list.
        Iterable<String> mimeTypeNames = (Iterable<String>) CollectionsKt.toList((Iterable) CollectionsKt.toMutableSet(CollectionsKt.flatten((Iterable) PackageRegistry.buildTypeSettings().values())));
        ArrayList<String> customMimeTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mimeTypeNames, 10));
        Iterator<String> it = mimeTypeNames.iterator();
        while (it.hasNext()) {
            String mimeTypeName = it.next();
            // Adds the item mime type prefix, so a name foo becomes vnd.android.cursor.item/foo,
            // the form later compared with the mimetype column.
            customMimeTypes.add("vnd.android.cursor.item/" + mimeTypeName);
        }

        mimeTypes = customMimeTypes;
    }

    /**
     * A column absent from the cursor gives null without reading the row. Otherwise the branch is
     * picked by comparing the Kotlin class of Long with those of String, int and long. Any
     * exception, including the unsupported-type one, is passed to Diagnostics.report and turned
     * into null.
     */
    public static Long getLong(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) {
            return null;
        }

        try {
            KClass type = Reflection.getOrCreateKotlinClass(Long.class);

            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
                Object str = cursor.getString(columnIndex);
                return str instanceof Long ? (Long) str : null; // Cast Object to Long
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
                Object integer = cursor.getInt(columnIndex);
                return integer instanceof Long ? (Long) integer : null; // Cast Object to Long
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
                return cursor.getLong(columnIndex);
            } else {
                throw new IllegalArgumentException("Unsupported data type.");
            }
        } catch (Exception ex) {
            Diagnostics.report();
        }
        return null;
    }

    /**
     * The requested class is String, so the first branch applies and the result is the cursor's
     * text for the column, or null when that is not a String. A missing column or a read exception
     * also gives null, the latter after Diagnostics.report.
     */
    public static String getString(Cursor cursor, String columnName) {
        int columnIndex = cursor.getColumnIndex(columnName);
        if (columnIndex == -1) {
            return null;
        }

        try {
            KClass type = Reflection.getOrCreateKotlinClass(String.class);
            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
                Object str = cursor.getString(columnIndex);
                return str instanceof String ? (String) str : null; // Cast Object to String
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
                Object integer = cursor.getInt(columnIndex);
                return integer instanceof String ? (String) integer : null; // Cast Object to String
            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
                Object l = cursor.getLong(columnIndex);
                return l instanceof String ? (String) l : null; // Cast Object to String
            } else {
                throw new IllegalArgumentException("Unsupported data type.");
            }
        } catch (Exception ex) {
            Diagnostics.report();
        }
        return null;
    }


    /**
     * Builds one ContactRecord per contact from data rows that have an account type and a display
     * name and are not group membership, nickname, email or note rows. When the flag is true, the
     * selection also requires mimetype to equal one of mimeTypes, bound as arguments. Rows come
     * sorted by contact_id so that all rows of one contact are adjacent, which the nested loops
     * below depend on. An empty result gives an empty list.
     */
    public final ArrayList<ContactRecord> queryContacts(boolean areMimeTypesEmpty) {
        String selection = "account_type IS NOT NULL AND \n" +
                "display_name IS NOT NULL AND \n" +
                "mimetype NOT IN (\n" +
                "    'vnd.android.cursor.item/group_membership',\n" +
                "    'vnd.android.cursor.item/nickname',\n" +
                "    'vnd.android.cursor.item/email_v2',\n" +
                "    'vnd.android.cursor.item/note'\n" +
                ")";
        String[] projection = new String[] {
                "contact_id",
                "_id",
                "display_name",
                "account_type",
                "mimetype",
                "photo_thumb_uri",
                "data3",
                "data2",
                "data4",
                "data2",
                "lookup",
        };

        if (areMimeTypesEmpty) {
            // Adds one placeholder per entry of mimeTypes; for example, two entries give " AND
            // (mimetype = ? OR mimetype = ?)", filled from the array passed as selection arguments
            // below.
            selection = selection + " AND (" + String.join(" OR ", Collections.nCopies(mimeTypes.size(), "mimetype = ?")) + ")";
        }

        Cursor cursor = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                areMimeTypesEmpty ? mimeTypes.toArray(new String[0]) : null,
                "contact_id ASC"
        );
        // A null cursor from the provider stops the read with an exception instead of giving an
        // empty list.
        if (cursor == null) {
            throw new NullPointerException("Cursor is null");
        }

        ArrayList<ContactRecord> contacts = new ArrayList<>();
        cursor.moveToFirst();

        // Each pass starts on the first row of a new contact and builds the record from that row;
        // the inner loop then consumes every row with the same contact_id. The outer loop never
        // moves the cursor itself. It relies on the inner loop reading at least one row, which
        // holds because the inner loop's first row is the one whose id was just read.
        while (!cursor.isAfterLast()) {
            // Data necessary for the "line" loop
            Long cursorId = getLong(cursor, "contact_id");
            // A row without a readable contact_id ends the whole read with an exception rather
            // than being skipped.
            if (cursorId == null) {
                throw new IllegalArgumentException("Invalid contact ID");
            }
            long contactId = cursorId;
            String contactName = getString(cursor, "display_name");
            // A missing display name becomes the empty string, while the thumbnail, data3 and
            // data2 values may stay null.
            if (contactName == null) {
                contactName = "";
            }
            String uriRaw = getString(cursor, "photo_thumb_uri");
            Uri photoUri = uriRaw != null ? Uri.parse(uriRaw) : null;
            String contactHash = getString(cursor, "data3");
            String prefix = getString(cursor, "data2");

            // Read again from the same contact_id column of the same row, so it equals contactId.
            Long recordId = getLong(cursor, "contact_id");
            Intrinsics.checkNotNull(recordId); // Ensure non-null
            ContactRecord contactRecord = new ContactRecord(
                    recordId,
                    contactName,
                    photoUri,
                    contactHash,
                    prefix
            );
            // The lookup key, which the row's message lookups and the contact's view and edit links use.
            contactRecord.lookupKey = getString(cursor, "lookup");
            // Walks this contact's rows, starting with the current one. A different or unreadable
            // contact_id ends the contact and leaves the cursor on that row for the next outer
            // pass.
            while (!cursor.isAfterLast()) {
                Long cursorRecordId = getLong(cursor, "contact_id");
                if (cursorRecordId == null || cursorRecordId != contactId) {
                    break;
                }

                String mimetype = getString(cursor, "mimetype");

                // Phone rows: data2 is read inline as the Integer phone type, in the same way as
                // getLong, with failures reported and treated as no type. data4 is the number, and
                // a row missing either value adds nothing to phoneNumbers.
                if (Intrinsics.areEqual(mimetype, "vnd.android.cursor.item/phone_v2")) {
                    int columnIndex = cursor.getColumnIndex("data2");
                    Integer phoneType = null;
                    if (columnIndex != -1) {
                        try {
                            KClass type = Reflection.getOrCreateKotlinClass(Integer.class);
                            if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(String.class))) {
                                Object str = cursor.getString(columnIndex);
                                phoneType = str instanceof Integer ? (Integer) str : null;
                            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(int.class))) {
                                phoneType = cursor.getInt(columnIndex);
                            } else if (Intrinsics.areEqual(type, Reflection.getOrCreateKotlinClass(long.class))) {
                                Object l = cursor.getLong(columnIndex);
                                phoneType = l instanceof Integer ? (Integer) l : null;
                            } else {
                                throw new IllegalArgumentException("Unsupported data type.");
                            }
                        } catch (Exception ex) {
                            Diagnostics.report();
                            phoneType = null;
                        }
                    }

                    if (phoneType != null) {
                        String phoneNumber = getString(cursor, "data4");
                        if (phoneNumber != null) {
                            contactRecord.phoneNumbers.put(phoneType, phoneNumber);
                        }
                    }
                } else if (Intrinsics.areEqual(mimetype, "vnd.android.cursor.item/photo")) {
                    // A photo row with a thumbnail URI replaces the one taken from the contact's
                    // first row; without one, the earlier value stays.
                    String uriThumb = getString(cursor, "photo_thumb_uri");
                    if (uriThumb != null) {
                        contactRecord.photoUri = Uri.parse(uriThumb);
                    }
                } else if (!Intrinsics.areEqual(mimetype, "vnd.android.cursor.item/name")) {
                    // Name rows are ignored. Any other row counts only if its mimetype is one of
                    // mimeTypes and it has a non-null _id and account type.
                    if (mimetype != null && mimeTypes.contains(mimetype)) {
                        Long dataId = getLong(cursor, "_id");
                        if (dataId != null) {
                            long dataIdLong = dataId;

                            String type = getString(cursor, "account_type");
                            if (type != null) {
                                String originalId = getString(cursor, "data3");
                                // Example: "vnd.android.cursor.item/foo" becomes "foo".
                                String cleanMimetype = StringsKt.substringAfterLast(mimetype, "/", mimetype);

                                // Ensure the account type exists
                                if (!contactRecord.accountData.containsKey(type)) {
                                    // accountData is keyed by account type, then by the mime type
                                    // suffix; each leaf DataEntry maps a data row's _id to its
                                    // data3 value.
                                    contactRecord.accountData.put(type, new HashMap<String, DataEntry>());
                                }

                                // Check if the cleanMimetype is already in the account type's map
                                HashMap<String, DataEntry> typeMap = contactRecord.accountData.get(type);
                                // For example, a row with account type A, mimetype
                                // vnd.android.cursor.item/foo, _id 42 and data3 "x" ends up as
                                // accountData[A][foo].ids[42] = "x". A later row with the same
                                // account and suffix adds its own id to that same ids map.
                                if (typeMap != null && typeMap.containsKey(cleanMimetype)) {
                                    // If exists, update the existing ids map
                                    DataEntry existingDataEntry = contactRecord.accountData.get(type) != null ? contactRecord.accountData.get(type).get(cleanMimetype) : null;
                                    if (existingDataEntry != null && existingDataEntry.ids != null) {
                                        existingDataEntry.ids.put(dataIdLong, originalId);
                                    }
                                } else {
                                    // If not exists, create a new entry with a new ids map
                                    if (contactRecord.accountData.get(type) != null) {
                                        // The first row for an account and suffix starts a new ids
                                        // map holding only its own id.
                                        DataEntry newDataEntry = new DataEntry(MapsKt.hashMapOf(new Pair<>(dataIdLong, originalId)));
                                        contactRecord.accountData.get(type).put(cleanMimetype, newDataEntry);
                                    }
                                }
                            }
                        }
                    }
                }
                // Advances for every row of the contact, including rows that matched no branch, so
                // skipped rows never stall the loop.
                cursor.moveToNext();
            }
            // Added once all its rows are consumed, which gives the list in ascending contact_id
            // order.
            contacts.add(contactRecord);
        }

        cursor.close();
        return contacts;
    }

    /**
     * Returns distinct contact ids in first-seen order whose display name or alternate name equals
     * the key; any failure is reported and gives the empty set.
     */
    public final Set<Long> findContactIds(String searchKey) {
        // The set collapses the several data rows of one contact into a single id.
        Set<Long> contactIds = new LinkedHashSet<>();

        try {
            String[] projection = new String[]{
                    "contact_id",
                    "_id",
                    "display_name",
                    "display_name",
                    "display_name_alt"
            };

            // IS compares each column with the bound key. display_name is tested twice against the
            // same key, so the match is display name or alternate name.
            String selection = "display_name IS ? OR display_name IS ? OR display_name_alt IS ?";
            String[] selectionArgs = new String[]{searchKey, searchKey, searchKey};

            // No sort order is given, so first-seen order is whatever row order the provider
            // returns.
            Cursor cursor = context.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );
            // Thrown inside the try, so a null cursor ends in the reported empty set like any
            // other failure.
            if (cursor == null) {
                throw new NullPointerException("Cursor is null");
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Long contactId = getLong(cursor, "contact_id");

                // Rows with an unreadable contact_id are skipped rather than failing the search.
                if (contactId != null) {
                    contactIds.add(contactId);
                }
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception ex) {
            Diagnostics.report();
            return SetsKt.emptySet();
        }
        return contactIds;
    }
}
