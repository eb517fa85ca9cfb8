package app.contacts.ui2;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The contacts list's animator: a changed row reuses its holder, so a redrawn row does not blink.
 */
public final class AllowAllFilter extends DefaultItemAnimator {
    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder holder) {
        return true;
    }
}
