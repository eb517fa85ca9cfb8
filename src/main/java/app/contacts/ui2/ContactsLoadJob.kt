package app.contacts.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the contacts list off the main thread, then ends the refresh and shows it.
 */
class ContactsLoadJob(
    private val fragment: ContactsFragment,
    private val animate: Boolean,
    private val unused: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The load runs on the caller's dispatcher and must yield an ArrayList, or the cast
        // throws.
        val contacts = LoadContactsCoroutine(fragment, null).invokeSuspend(Unit) as java.util.ArrayList<*>
        // Only the refresh is moved to the main thread.
        withContext(Dispatchers.Main) {
            RefreshContactsCoroutine(fragment, contacts, animate, null).invokeSuspend(Unit)
        }
    }
}
