package contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows a drawable loaded from an Icon in the circular photo view, through Glide.
 */
public final class ContactPhotoLoader implements Icon.OnDrawableLoadedListener {
    public final Context context;
    public final CircleImageView photo;

    public ContactPhotoLoader(Context context, CircleImageView photo) {
        this.context = context;
        this.photo = photo;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        // The photo's row was bound again meanwhile: only that bind's icon may still set it.
        if (photo.getTag() != this) return;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        ImageView photo = this.photo;
        Intrinsics.checkNotNullParameter(photo, "$photo");
        RequestManager glide = Glide.with(context);
        // Dereferences the manager, so a null one fails here rather than inside the builder.
        glide.getClass();
        RequestBuilder glideDrawableRequest = glide.load(drawable);
        // The request uses DiskCacheStrategy.NONE, so nothing from this in-memory drawable is stored
        // in the disk cache.
        DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.NONE;
        glideDrawableRequest.apply(new RequestOptions().diskCacheStrategy(diskCacheStrategy)).into(photo);
        // Removes any tint that setCircleBackground added, so the loaded photo shows in its own
        // colors.
        photo.clearColorFilter();
    }
}
