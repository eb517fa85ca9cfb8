/*
 * Glide bitmap transformation that scales an image to fit inside the target size while keeping its
 * aspect ratio.
 */
package app.media;

import android.graphics.Bitmap;

import bitmap.BitmapPool;

import java.security.MessageDigest;

import encoding.Charsets;

public final class FitCenterTransformation extends BitmapTransformation {
    /**
     * Fixed id bytes feed the disk cache key, so every instance gives the same key.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Charsets.UTF_8);

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        digest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, bitmap, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object obj) {
        // All instances are equal and share one constant hash, matching the single cache key.
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }
}
