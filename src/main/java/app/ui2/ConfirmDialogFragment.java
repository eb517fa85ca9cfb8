/*
 * Shows a bottom-sheet confirmation with a title, message, optional icon and up to two buttons,
 * all taken from public fields the caller sets before the view is created. onCreateView inflates
 * the layout, checks that each required child view exists and stores them in a BindingHolder;
 * onViewCreated then copies the field values into those views and attaches a DialogButtonListener
 * to each button. The fields are plain members and are not written to any Bundle, so the fragment
 * dismisses itself on configuration changes and when restored from saved state, since a recreated
 * instance would not have them.
 */
package app.ui2;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.binding.BindingHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.valmevel.dmme.R;

public final class ConfirmDialogFragment extends BottomSheetDialogFragment
{
    public static final ConfirmDialogCompanion Companion = new ConfirmDialogCompanion();
    /**
     * Null hides the icon view.
     */
    public Drawable icon;
    public BindingHolder binder;
    /**
     * Passed straight to setText; unlike title it is never null-checked.
     */
    public String message;
    /**
     * Invoked with this fragment after the positive button dismisses it; if null, the click only
     * dismisses.
     */
    public Function1 positiveCallback;
    /**
     * Null hides the positive button; otherwise it becomes the button's label.
     */
    public String positiveText;
    public Function1 negativeCallback;
    public String negativeText;
    /**
     * Required: onViewCreated throws an uninitialized-property exception if it is still null.
     */
    public String title;

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Dismissing here means a rotation or other configuration change closes the sheet instead
        // of rebuilding it with lost field values.
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment framework attaches the returned root
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, container, false);
        // id of the first missing child view, reported if the lookup fails
        int id = R.id.guideline_start;
        // Each lookup is preceded by setting id to the view it checks, so a failure reports
        // exactly that view. Example: if both guidelines exist but icon is missing, id is
        // R.id.icon and the exception names it.
        if (ViewBindings.findChildViewById(view, R.id.guideline_start) != null) {
            id = R.id.guideline_end;
            if (ViewBindings.findChildViewById(view, R.id.guideline_end) != null) {
                id = R.id.icon;
                AppCompatImageView imageView = ViewBindings.findChildViewById(view, R.id.icon);
                if (imageView != null) {
                    id = R.id.message;
                    AppCompatTextView messageView = ViewBindings.findChildViewById(view, R.id.message);
                    if (messageView != null) {
                        id = R.id.negative_button;
                        MaterialButton negativeButton = ViewBindings.findChildViewById(view, R.id.negative_button);
                        if (negativeButton != null) {
                            id = R.id.positive_button;
                            MaterialButton positiveButton = ViewBindings.findChildViewById(view, R.id.positive_button);
                            if (positiveButton != null) {
                                id = R.id.title;
                                AppCompatTextView titleView = ViewBindings.findChildViewById(view, R.id.title);
                                if (titleView != null) {
                                    id = R.id.buttons;
                                    if (ViewBindings.findChildViewById(view, R.id.buttons) != null) {
                                        // The guidelines and buttons container are only checked
                                        // for presence, not kept; the root is cast to
                                        // ConstraintLayout, so the layout's root must be one.
                                        ConstraintLayout constraintlayout = (ConstraintLayout) view;
                                        binder = new BindingHolder(constraintlayout, imageView, messageView, negativeButton,
                                                positiveButton, titleView, 7);
                                        Intrinsics.checkNotNullExpressionValue(constraintlayout, "getRoot(...)");
                                        return constraintlayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the resource name is resolved to make the
        // error message readable.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A non-null Bundle means the fragment was recreated without its fields, so it closes at
        // once instead of binding missing values.
        if (savedInstanceState != null)
        {
            dismiss();
            return;
        }
        // binder is assigned in onCreateView, which the framework runs before onViewCreated; these
        // checks fail only if that assignment never happened.
        BindingHolder binder = this.binder;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        String title = this.title;
        if (title == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        ((AppCompatTextView)binder.titleView).setText(title);
        BindingHolder holder = this.binder;
        if (holder == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        ((AppCompatTextView)holder.messageView).setText(message);
        // Null positive text hides the button; the listener is still attached below, but a GONE
        // view receives no clicks.
        String text = positiveText;
        if (text == null)
        {
            holder = this.binder;
            if (holder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((MaterialButton)holder.positiveButton).setVisibility(View.GONE);
        }
        else
        {
            holder = this.binder;
            if (holder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((MaterialButton)holder.positiveButton).setText(text);
        }
        binder = this.binder;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        // Type 0 selects the positive path in DialogButtonListener.
        DialogButtonListener positiveListener = new DialogButtonListener(this, 0);
        ((MaterialButton)binder.positiveButton).setOnClickListener(positiveListener);
        text = negativeText;
        if (text == null)
        {
            binder = this.binder;
            if (binder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((MaterialButton)binder.negativeButton).setVisibility(View.GONE);
        } else
        {
            binder = this.binder;
            if (binder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((MaterialButton)binder.negativeButton).setText(text);
        }
        binder = this.binder;
        if (binder == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binder");
            throw null;
        }
        // Type 1 falls into DialogButtonListener's default branch, the negative path.
        DialogButtonListener negativeListener = new DialogButtonListener(this, 1);
        MaterialButton materialbutton = (MaterialButton)binder.negativeButton;
        materialbutton.setOnClickListener(negativeListener);
        // A missing icon collapses the image view; both branches return, ending the binding.
        Drawable drawable = icon;
        if (drawable == null)
        {
            binder = this.binder;
            if (binder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((AppCompatImageView)binder.iconView).setVisibility(View.GONE);
            return;
        } else
        {
            binder = this.binder;
            if (binder == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binder");
                throw null;
            }
            ((AppCompatImageView)binder.iconView).setImageDrawable(drawable);
            return;
        }
    }
}
