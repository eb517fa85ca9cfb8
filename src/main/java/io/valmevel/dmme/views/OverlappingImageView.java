/*
 * Frame layout that inflates a fixed layout resource into itself and lets callers set the
 * drawables of its main_ic and second_ic image views.
 */
package io.valmevel.dmme.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import io.valmevel.dmme.R;

public final class OverlappingImageView extends FrameLayout {
    public OverlappingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing this as the root attaches the inflated children to the frame, so the setters'
        // findViewById lookups can find them.
        View.inflate(getContext(), 2131493006, this);
    }

    /**
     * Each setter looks up its view on every call and casts it to AppCompatImageView.
     */
    public final void setMainImage(Drawable drawable) {
        ((AppCompatImageView) findViewById(R.id.main_ic)).setImageDrawable(drawable);
    }

    public final void setOverlappingImage(Drawable drawable) {
        ((AppCompatImageView) findViewById(R.id.second_ic)).setImageDrawable(drawable);
    }
}
