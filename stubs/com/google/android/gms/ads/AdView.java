// Stand-in for the Google Mobile Ads banner (play-services-ads is not served here): a plain view
// that stays empty until an ad is loaded, then shows a placeholder where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    /** Loads an ad: the placeholder shows. */
    public void loadAd(Object adRequest) {
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
        setVisibility(VISIBLE);
    }
}
