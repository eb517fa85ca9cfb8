package view.traversal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Unlike the androidx property, this one includes the view itself.
 */
val View.children: Sequence<View>
    get() {
        return ViewTreeWalker(this)
    }

/**
 * Yields the view itself, followed by the views of the group if it is one
 */
private fun ViewTreeWalker(rootView: View): Sequence<View> = sequence {
    yield(rootView)
    if (rootView is ViewGroup) {
        // Only direct children; deeper descendants are not yielded.
        yieldAll(rootView.children)
    }
}
