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
import app.util.Checks;

/**
 * A bottom-sheet confirmation dialog. The title is required. A null message leaves the text empty,
 * and a null button text or icon hides that view.
 */
public final class ConfirmDialogFragment extends BottomSheetDialogFragment
{
    public static final ConfirmDialogCompanion Companion = new ConfirmDialogCompanion();
    public Drawable icon;
    public BindingHolder binder;
    public String message;
    public Function1 negativeCallback;
    public String negativeText;
    public Function1 positiveCallback;
    public String positiveText;
    public String title;

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        Checks.checkParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Any configuration change closes the sheet instead of re-laying it out.
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Checks.checkParameter(inflater, "inflater");
        View view = LayoutInflater.from(getContext()).inflate(2131492923, container, false);
        // id of the first missing child view, reported if the lookup fails
        int i = 2131296524;
        if (ViewBindings.findChildViewById(view, 2131296524) != null) {
            i = 2131296525;
            if (ViewBindings.findChildViewById(view, 2131296525) != null) {
                i = 2131296537;
                AppCompatImageView imageView = ViewBindings.findChildViewById(view, 2131296537);
                if (imageView != null) {
                    i = 2131296612;
                    AppCompatTextView messageView = ViewBindings.findChildViewById(view, 2131296612);
                    if (messageView != null) {
                        i = 2131296655;
                        MaterialButton positiveButton = ViewBindings.findChildViewById(view, 2131296655);
                        if (positiveButton != null) {
                            i = 2131296694;
                            MaterialButton negativeButton = ViewBindings.findChildViewById(view, 2131296694);
                            if (negativeButton != null) {
                                i = 2131296858;
                                AppCompatTextView titleView = ViewBindings.findChildViewById(view, 2131296858);
                                if (titleView != null) {
                                    i = 2131296863;
                                    if (ViewBindings.findChildViewById(view, 2131296863) != null) {
                                        ConstraintLayout constraintlayout = (ConstraintLayout) view;
                                        binder = new BindingHolder(constraintlayout, imageView, messageView, positiveButton,
                                                negativeButton, titleView, 7);
                                        Checks.checkExpression(constraintlayout, "getRoot(...)");
                                        return constraintlayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Checks.checkParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null)
        {
            // On restore the fields set by the caller are not available, so the sheet is closed
            // instead of being shown empty.
            dismiss();
            return;
        }
        BindingHolder binder = this.binder;
        if (binder == null) {
            Checks.throwUninitialized("binder");
            throw null;
        }
        String title = this.title;
        if (title == null)
        {
            // The title is mandatory. Leaving it unset throws before any view is filled in.
            Checks.throwUninitialized("title");
            throw null;
        }
        ((AppCompatTextView)binder.titleView).setText(title);
        BindingHolder obj1 = this.binder;
        if (obj1 == null)
        {
            Checks.throwUninitialized("binder");
            throw null;
        }
        ((AppCompatTextView)obj1.messageView).setText(message);
        String s1 = negativeText;
        if (s1 == null)
        {
            obj1 = this.binder;
            if (obj1 == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((MaterialButton)obj1.negativeButton).setVisibility(8);
        }
        else
        {
            obj1 = this.binder;
            if (obj1 == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((MaterialButton)obj1.negativeButton).setText(s1);
        }
        binder = this.binder;
        if (binder == null) {
            Checks.throwUninitialized("binder");
            throw null;
        }
        // The listener is attached even when the button is hidden.
        DialogButtonListener negativeListener = new DialogButtonListener(this, 0);
        ((MaterialButton)binder.negativeButton).setOnClickListener(negativeListener);
        s1 = positiveText;
        if (s1 == null)
        {
            binder = this.binder;
            if (binder == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((MaterialButton)binder.positiveButton).setVisibility(8);
        } else
        {
            binder = this.binder;
            if (binder == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((MaterialButton)binder.positiveButton).setText(s1);
        }
        binder = this.binder;
        if (binder == null)
        {
            Checks.throwUninitialized("binder");
            throw null;
        }
        DialogButtonListener positiveListener = new DialogButtonListener(this, 1);
        MaterialButton materialbutton = (MaterialButton)binder.positiveButton;
        materialbutton.setOnClickListener(positiveListener);
        Drawable drawable = icon;
        if (drawable == null)
        {
            binder = this.binder;
            if (binder == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((AppCompatImageView)binder.iconView).setVisibility(8);
            return;
        } else
        {
            binder = this.binder;
            if (binder == null)
            {
                Checks.throwUninitialized("binder");
                throw null;
            }
            ((AppCompatImageView)binder.iconView).setImageDrawable(drawable);
            return;
        }
    }
}
