/*
 * Builds a dialog that shows the supplied adapter's items in a RecyclerView, titled by a string
 * resource and carrying a message. The dialog is assembled in f from the constructor's values plus
 * two optional fields, listener and selectedItemId, which a caller sets beforehand; a positive
 * button is added only when both are non-null.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.A_2;
import androidx.fragment.app.o_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Gq;

import app.adapters.BaseListAdapter;
import app.dialogs.DialogBuilder;
import app.lists.ItemsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterDialogFragment extends o_2
{
    public final Activity activity;
    public final BaseListAdapter adapter;
    public DialogInterface.OnClickListener listener;
    public final String message;
    public final int resId;
    public Integer selectedItemId;


    /**
     * Activity and message are null-checked up front; the adapter and resource id are stored
     * unchecked.
     */
    public AdapterDialogFragment(A_2 appCompatActivity, ItemsAdapter itemsAdapter, int i, String s)
    {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        Intrinsics.checkNotNullParameter(s, "message");
        activity = appCompatActivity;
        adapter = itemsAdapter;
        resId = i;
        message = s;
    }

    @Override
    public final Dialog f(Bundle bundle)
    {
        Activity activity = this.activity;
        DialogBuilder builder = new DialogBuilder(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
        // Inflated with no parent, so the view is handed to the builder's params rather than
        // attached here.
        View view = layoutInflater.inflate(2131493028, null);
        ((RecyclerView) view.findViewById(2131296771)).setAdapter(adapter);
        Gq params = (Gq) builder.params;
        params.r = view;
        builder.setTitle(resId);
        params.i = message;
        // Both optional fields are read only at creation, so setting them after f has run does not
        // change the built dialog; the integer goes to setPositiveButton as its first argument.
        Number number = selectedItemId;
        if (number != null)
        {
            int intValue = number.intValue();
            DialogInterface.OnClickListener listener = this.listener;
            if (listener != null)
            {
                builder.setPositiveButton(intValue, listener);
            }
        }
        return builder.create();
    }



}
