package app.ui2;

import android.app.Dialog;
import android.view.View;

import app.functions.Callback;
import app.sheet.SheetDialog;
import app.util.Checks;

/**
 * Type 0 handles the negative button. Every other value handles the positive button.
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
                    Checks.checkParameter(fragment, "this$0");
                    Dialog dialog = fragment.dialog;
                    if (dialog instanceof SheetDialog) {
                        SheetDialog sheetDialog = (SheetDialog) dialog;
                        // The sheet behaviour is created on demand before it is read. The value
                        // read is not used afterwards.
                        if (sheetDialog.behavior == null) {
                            sheetDialog.ensureBehavior();
                        }
                        boolean hideable = sheetDialog.behavior.hideable;
                    }
                    // The dialog is dismissed before the callback runs. The callback receives the
                    // fragment, not the view.
                    fragment.dismissInternal(false, false);
                    Callback callback = fragment.negativeCallback;
                    if (callback != null) {
                        callback.invoke(fragment);
                    }
                }
                break;
                default: 
                    ConfirmDialogFragment fragment1 = owner;
                    Checks.checkParameter(fragment1, "this$0");
                    Dialog dialog1 = fragment1.dialog;
                    if (dialog1 instanceof SheetDialog) {
                        SheetDialog sheetDialog1 = (SheetDialog) dialog1;
                        if (sheetDialog1.behavior == null) {
                            sheetDialog1.ensureBehavior();
                        }
                        boolean hideable1 = sheetDialog1.behavior.hideable;
                    }
                    fragment1.dismissInternal(false, false);
                    Callback callback1 = fragment1.positiveCallback;
                    if (callback1 != null) {
                        callback1.invoke(fragment1);
                    }
                    break;
              }
                }
    }
