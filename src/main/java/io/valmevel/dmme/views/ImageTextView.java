package io.valmevel.dmme.views;

import app.util.Checks;

import io.valmevel.dmme.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Centered row of an icon and a label, both tinted with one colour.
 */
public final class ImageTextView extends LinearLayoutCompat {
    public final AppCompatImageView imageView;
    public final AppCompatTextView textView;

    public ImageTextView(Context context, AttributeSet _attrs) {
        super(context, _attrs);
        Checks.checkNotNullParameter(context, "context");
        this.imageView = new AppCompatImageView(getContext(), null);
        this.textView = new AppCompatTextView(getContext(), null);
        // Without XML attributes the child views exist but are never added, so setText and
        // setImage then change nothing on screen.
        if (_attrs != null) {
            setGravity(17);
            TypedArray attributes = getContext().obtainStyledAttributes(_attrs, R.styleable.ImageTextView, 0, 0);
            Checks.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
            Drawable imageSrc = attributes.getDrawable(0);
            String text = attributes.getString(1);
            // Defaults are white for the colour and 24 px for the text size.
            int color = attributes.getColor(3, Color.parseColor("#ffffff"));
            int textSize = attributes.getDimensionPixelSize(2, 24);
            // All values are read before the recycle, since the array cannot be used after it.
            attributes.recycle();
            // Both an icon and a text are required; if either is missing neither child is added.
            if (imageSrc != null && text != null) {
                this.imageView.setImageDrawable(imageSrc);
                this.imageView.setColorFilter(color);
                this.addView(this.imageView);
                this.textView.setText(text);
                // Unit 0 is pixels, matching the pixel size read above.
                this.textView.setTextSize(0, (float) textSize);
                this.textView.setTextColor(color);
                this.textView.setGravity(1);
                this.addView(this.textView);
            }

        }
    }

    public final void setText(int stringRes) {
        textView.setText(getContext().getString(stringRes));
    }

    public final void setText(String text) {
        Checks.checkNotNullParameter(text, "text");
        this.textView.setText(text);
    }

    public final void setImage(int res) {
        this.imageView.setImageResource(res);
    }
}
