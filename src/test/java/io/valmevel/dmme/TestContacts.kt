package io.valmevel.dmme

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The phone's contacts provider for tests: ContactsContract.Data rows in an in-memory SQLite table,
 * which answers the app's own selections.
 */
class TestContacts : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so every new provider starts with no rows.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT, " +
                "display_name_alt TEXT, account_type TEXT, mimetype TEXT, photo_thumb_uri TEXT, data1 TEXT, data2 TEXT, " +
                "data3 TEXT, data4 TEXT, lookup TEXT)"
        )
        return true
    }

    /**
     * The uri is ignored: every query reads the one data table, with the caller's projection,
     * selection and sort passed on unchanged.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        db.query("data", projection, selection, args, null, null, sort)

    /**
     * Returns the given uri with the new row id appended; a failed SQLite insert yields id -1.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert("data", null, values))
    override fun getType(uri: Uri): String? = null
    /**
     * Deletes and updates change nothing and always report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Registers the provider and adds one row per (contact id, name, mimetype, account type, other columns to values...). */
        fun install(vararg rows: Array<Any?>) {
            // Each call makes a new provider for the contacts authority, so its rows start from
            // empty.
            Robolectric.setupContentProvider(TestContacts::class.java, ContactsContract.AUTHORITY)
            add(*rows)
        }

        /** Adds rows to the registered provider. */
        fun add(vararg rows: Array<Any?>) {
            for (row in rows) {
                // The first four entries are fixed, so a row shorter than four fails here.
                val (id, name, mimetype, account) = row.toList()
                RuntimeEnvironment.getApplication().contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
                    // The casts need a Long id and String name and mimetype; only the account may
                    // be null.
                    put("contact_id", id as Long)
                    put("display_name", name as String)
                    put("mimetype", mimetype as String)
                    put("account_type", account as String?)
                    // The lookup key comes from the id: contact 3 gets "key3".
                    put("lookup", "key$id")
                    // Every entry after the fourth must be a column-to-value pair, stored as text:
                    // "data2" to 2 becomes "2".
                    for (column in row.drop(4)) (column as Pair<*, *>).let { put(it.first as String, it.second.toString()) }
                })
            }
        }
    }
}
