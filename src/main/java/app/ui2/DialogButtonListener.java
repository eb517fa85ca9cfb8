/*
 * Click handler for ConfirmDialogFragment's buttons: it dismisses the owning fragment and then
 * invokes the matching callback with that fragment, if one is set.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 handles the positive button. Every other value handles the negative button.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final int type;
    public final ConfirmDialogFragment owner;

    public DialogButtonListener(ConfirmDialogFragment confirmdialogfragment, int i)
    {
    type = i;
    owner = confirmdialogfragment;
    }

            @Override
            public final void onClick(View view)
            {
              switch(type) {
                case 0: 
                {
                    ConfirmDialogFragment fragment = owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Dismiss is requested before the callback runs, so the sheet closes even when
                    // no callback is set or the callback throws.
                    fragment.dismiss();
                    Function1 callback = fragment.positiveCallback;
                    if (callback != null) {
                        callback.invoke(fragment);
                    }
                }
                break;
                default: 
                    ConfirmDialogFragment fragment = owner;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.dismiss();
                    // A null negative callback makes the click a plain dismiss.
                    Function1 callback = fragment.negativeCallback;
                    if (callback != null) {
                        callback.invoke(fragment);
                    }
                    break;
              }
                }
    }
