package app.contacts.ui2;

import recycler.HolderFilter;
import recycler.ItemHolder;

/**
 * Filter that never rejects a holder.
 */
public final class AllowAllFilter extends HolderFilter {
    @Override
    public final boolean accepts(ItemHolder holder) {
        return true;
    }
}
