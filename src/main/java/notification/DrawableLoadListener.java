package notification;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/**
 * Puts an asynchronously loaded icon drawable into the holder's icon view.
 */
public final class DrawableLoadListener implements Icon.OnDrawableLoadedListener {
	
	public final NotificationViewHolder holder;
	
	public DrawableLoadListener(NotificationViewHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onDrawableLoaded(Drawable drawable) {
		// The holder is checked when the callback fires, not at construction.
		Intrinsics.checkNotNullParameter(holder, "$holder");
		// The holder was bound again meanwhile: only that bind's icon may still set it.
		if (holder.iconImage.getTag() != this) return;
		holder.iconImage.setImageDrawable(drawable);
	}
}
