package app.contacts.ui2

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * A screen of the main activity's fragment container; its context is the attached activity's.
 */
abstract class BasePreferenceFragment : Fragment() {
    @JvmField
    var attachedContext: Context? = null

    /**
     * Never returns null. It throws IllegalStateException when called while the fragment is
     * detached.
     */
    override fun getContext(): Context = super.getContext() ?: throw IllegalStateException("$this is not attached to a context")
}
