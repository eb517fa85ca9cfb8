/*
 * A long press on the bound view clicks the owner's search button programmatically.
 */
package app.ui3;

import android.view.View;

import app.binding.ContactsBinding;

import app.search.SearchMenuHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ContactLongClickListener implements View.OnLongClickListener {

    public final SearchMenuHolder owner;

    public ContactLongClickListener(SearchMenuHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View v) {
        SearchMenuHolder target = owner;
        Intrinsics.checkNotNullParameter(target, "this$0");
        ContactsBinding binding = (ContactsBinding) target.binding;
        binding.searchButton.performClick();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
