/*
 * Centered linear layout that shows an image followed by a caption, both tinted with one color,
 * configured from custom XML attributes. The image and text child views are always created, so the
 * setters never hit null. They are added to the layout only when the XML supplies both an image
 * and text.
 */
package io.valmevel.dmme.views;

import kotlin.jvm.internal.Intrinsics;

import io.valmevel.dmme.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class ImageTextView extends LinearLayoutCompat {
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.imageView = new AppCompatImageView(getContext(), null);
        this.textView = new AppCompatTextView(getContext(), null);
        // Without attributes, as when built in code, neither child is added and the gravity is
        // left unchanged.
        if (attrs != null) {
            setGravity(Gravity.CENTER);
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextView, 0, 0);
            Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
            Drawable imageSrc = attributes.getDrawable(R.styleable.ImageTextView_itv_image);
            String text = attributes.getString(R.styleable.ImageTextView_itv_text);
            // The tint defaults to opaque white and serves as both the image's color filter and
            // the text color.
            int color = attributes.getColor(R.styleable.ImageTextView_itv_tint, Color.parseColor("#ffffff"));
            // Read as a pixel dimension; the fallback of 24 is in raw pixels, not sp.
            int textSize = attributes.getDimensionPixelSize(R.styleable.ImageTextView_itv_textSize, 24);
            // Recycled only after every value has been copied out.
            attributes.recycle();
            // Both are required: with only an image or only text, the view shows nothing.
            if (imageSrc != null && text != null) {
                this.imageView.setImageDrawable(imageSrc);
                this.imageView.setColorFilter(color);
                this.addView(this.imageView);
                this.textView.setText(text);
                // Pixels, matching the pixel size read above.
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
                this.textView.setTextColor(color);
                this.textView.setGravity(Gravity.CENTER_HORIZONTAL);
                this.addView(this.textView);
            }

        }
    }

    /**
     * If the children were never added, the text is still set but nothing appears on screen.
     */
    public final void setText(int stringRes) {
        textView.setText(getContext().getString(stringRes));
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.textView.setText(text);
    }

    public final void setImage(int res) {
        this.imageView.setImageResource(res);
    }
}
