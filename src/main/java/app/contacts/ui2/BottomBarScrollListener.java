/*
 * Shows or hides the contacts screen's search button as the list scrolls, and does nothing while a
 * filter is active or while the shared suppressed flag is set. The two BooleanRef boxes are shared
 * with the fragment and with ShowBarRunnable, so a flag changed by one of them is seen by the
 * others.
 */
package app.contacts.ui2;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.ContactsAdapter;

import app.ui3.SpecialButtons;

import app.binding.ContactsBinding;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import actions.ShowBarRunnable;

// Scroll listener for bottom bar animation
public final class BottomBarScrollListener extends RecyclerView.OnScrollListener {
    public final ContactsFragment host;
    public final Ref.BooleanRef suppressed;
    public final Ref.BooleanRef animatingState;
    public final Handler mainHandler;

    public BottomBarScrollListener(ContactsFragment host, Ref.BooleanRef suppressed, Ref.BooleanRef animatingState, Handler mainHandler) {
        this.host = host;
        this.suppressed = suppressed;
        this.animatingState = animatingState;
        this.mainHandler = mainHandler;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");

        // A null here means the fragment's lateinit bottom bar was never set; the throw helper
        // raises UninitializedPropertyAccessException, so the throw null after it is never
        // reached.
        SpecialButtons bottomBar = host.bottomBar;
        if (bottomBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
            throw null;
        }

        if (bottomBar.adapter.contactsData.isFiltering()
                || suppressed.element) {
            return;
        }

        // A positive dy is downward scrolling; zero and negative values both take the show path.
        if (dy > 0) {
            // Scrolling down - hide bottom bar
            ContactsBinding binding = host.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.searchButton.hide();
        } else {
            // Scrolling up
            if (animatingState.element) {
                ContactsFragment.updateFab(host);
                animatingState.element = false;
            }
            // Clearing every pending callback on this handler before posting debounces the show.
            // With scroll events 10 ms apart, only the runnable posted by the last event runs, 50
            // ms after it.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler.postDelayed(new ShowBarRunnable(animatingState, 5, host), 50L);
        }
    }
}
