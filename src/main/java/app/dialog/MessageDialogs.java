/*
 * Builds and shows a confirmation dialog fragment from a mix of literal strings and resource ids.
 * showDialog first nulls out each argument whose mask bit is set. It then resolves the title,
 * message and button labels to strings through the activity, preferring a literal string over its
 * resource id. The dialog is attached only through the support fragment manager of a
 * FragmentActivity, and any other activity type is rejected with an exception. Any exception while
 * building or showing the dialog is reported and replaced by a long error toast.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui2.ConfirmDialogFragment;
import app.diagnostics.Diagnostics;
import io.valmevel.dmme.R;

public final class MessageDialogs {
    /**
     * The dialogs argument is never read. A caller leaves a slot at null and sets its bit: for
     * example, mask 16 | 64 forces message and positiveText to null whatever was passed, so
     * messageRes and positiveTextRes supply them. tag, titleRes and positiveCallback are always
     * used as passed.
     */
    public static void showDialog(MessageDialogs dialogs, Activity activity, String tag, Integer titleRes, String message, Integer messageRes, String positiveText, Integer positiveTextRes, Function1 positiveCallback, Integer negativeTextRes, Function1 negativeCallback, Drawable icon, Integer iconRes, int mask) {
        // set bits of mask drop the matching optional arguments
        if ((mask & 16) != 0) {
            message = null;
        }
        if ((mask & 32) != 0) {
            messageRes = null;
        }
        if ((mask & 64) != 0) {
            positiveText = null;
        }
        if ((mask & 128) != 0) {
            positiveTextRes = null;
        }
        if ((mask & 1024) != 0) {
            negativeTextRes = null;
        }
        if ((mask & 2048) != 0) {
            negativeCallback = null;
        }
        if ((mask & 4096) != 0) {
            icon = null;
        }
        if ((mask & 8192) != 0) {
            iconRes = null;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        // titleRes is required here, because the title has no literal-string alternative.
        String title = activity.getString(titleRes.intValue());
        // The literal message wins when both are given; with neither, the call fails before any
        // dialog is built.
        if (message == null) {
            if (messageRes == null) {
                throw new NullPointerException("need message");
            }
            message = activity.getString(messageRes.intValue());
        }
        // positiveTextRes is only read when no positiveText was given.
        if (positiveText == null && positiveTextRes != null) {
            positiveText = activity.getString(positiveTextRes.intValue());
        }
        // Without negativeTextRes there is no negative label, and negativeCallback is then dropped
        // as well.
        String negativeText = negativeTextRes != null ? activity.getString(negativeTextRes.intValue()) : null;
        if (activity instanceof FragmentActivity) {
            FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // Once the fragment manager is destroyed, no dialog is shown and nothing is reported.
            if (!supportFragmentManager.isDestroyed()) {
                try {
                    Bundle bundle = new Bundle();
                    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                    confirmDialogFragment.setArguments(bundle);
                    Intrinsics.checkNotNullParameter(title, "title");
                    confirmDialogFragment.title = title;
                    Intrinsics.checkNotNullParameter(message, "content");
                    confirmDialogFragment.message = message;
                    // A callback is attached only together with its label, so a positiveCallback
                    // given with no positive text is ignored.
                    if (positiveText != null) {
                        confirmDialogFragment.positiveText = positiveText;
                        confirmDialogFragment.positiveCallback = positiveCallback;
                    }
                    if (negativeText != null) {
                        confirmDialogFragment.negativeText = negativeText;
                        confirmDialogFragment.negativeCallback = negativeCallback;
                    }
                    // A literal Drawable takes priority over iconRes; with neither, the fragment's
                    // icon is left untouched.
                    if (icon != null) {
                        confirmDialogFragment.icon = icon;
                    } else if (iconRes != null) {
                        confirmDialogFragment.icon = ContextCompat.getDrawable(activity, iconRes);
                    }
                    confirmDialogFragment.show(supportFragmentManager, tag);
                } catch (Exception e) {
                    // Failures here do not propagate to the caller; the user sees the generic
                    // error message instead.
                    Diagnostics.report();
                    Toast.makeText(activity, R.string.error_generic, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // This check runs only after string resolution, so a missing message raises
            // NullPointerException before this exception can.
            throw new IllegalArgumentException("must provide fragment manager to Dialog");
        }
    }
}
