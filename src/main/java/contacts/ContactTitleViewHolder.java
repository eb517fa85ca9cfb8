/*
 * Holds a list row's title text view, looked up once by R.id.titleView at construction.
 * checkNotNullExpressionValue throws if the layout lacks that view.
 */
package contacts;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import io.valmevel.dmme.R;

import recycler.ListViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ContactTitleViewHolder extends ListViewHolder {
    public final AppCompatTextView titleView;

    public ContactTitleViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.titleView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.titleView = (AppCompatTextView) findViewById;
    }
}
