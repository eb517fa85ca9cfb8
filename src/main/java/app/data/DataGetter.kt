package app.data

import app.contacts.ContactsReader
import app.prefs.AppSettings
import com.simplecityapps.recyclerview_fastscroll.interfaces.OnFastScrollStateChangeListener
import kotlin.jvm.internal.Ref

/**
 * Two references whose roles depend on the caller: what the contacts screen loads from (the group
 * registry and the settings, or the settings and the contacts reader), or the screen and the flag
 * that is set while the fast scroller is dragged.
 */
class DataGetter(@JvmField val first: Any?, @JvmField val second: Any?) : OnFastScrollStateChangeListener {
    @JvmField
    val source = first

    @JvmField
    val settings = second

    /**
     * Checks whether the query narrowed to the apps' data rows finds the same contacts as the full
     * one, and stores the answer for the next loads.
     */
    fun reload() {
        // This pairing needs first to be AppSettings and second a ContactsReader, or the casts
        // throw.
        val reader = second as ContactsReader
        // Only the id sets are compared, so order and repeats don't matter: ids {1, 2} and {2, 1,
        // 1} count as the same.
        val same = reader.queryContacts(true).map { it.id }.toSet() == reader.queryContacts(false).map { it.id }.toSet()
        (first as AppSettings).store.putBoolean("can_use_hard_filter_query_contacts", same)
        first.cache.stale = true
    }

    /**
     * The fast-scroll callbacks need second to be a Ref.BooleanRef. It stays true from start to
     * stop.
     */
    override fun onFastScrollStart() {
        (second as Ref.BooleanRef).element = true
    }

    override fun onFastScrollStop() {
        (second as Ref.BooleanRef).element = false
    }
}
