/*
 * Swaps the owner's search button icon as the search action view opens and closes: a close icon on
 * expand and a search icon on collapse. Both callbacks return true, which lets the expand or
 * collapse go ahead.
 */
package app.ui3;

import android.view.MenuItem;

import app.binding.ContactsBinding;

import app.search.SearchMenuHolder;

import kotlin.jvm.internal.Intrinsics;
import io.valmevel.dmme.R;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final SearchMenuHolder owner;
    public SearchExpandListener(SearchMenuHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ((ContactsBinding) owner.binding).searchButton.setImageResource(R.drawable.ic_search);
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        ((ContactsBinding) owner.binding).searchButton.setImageResource(R.drawable.ic_close);
        return true;
    }
}
