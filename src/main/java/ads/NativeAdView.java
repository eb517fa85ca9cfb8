/*
 * FrameLayout for native ads whose setMediaContent and setImageScaleType take their arguments but
 * store or apply nothing.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import admedia.MediaContent;

public final class NativeAdView extends FrameLayout {
	
	public NativeAdView(Context context) {
		super(context);
	}
	
	public void setMediaContent(MediaContent mediaContent) {
	}
	
	public void setImageScaleType(ImageView.ScaleType scaleType) {
	}
}
