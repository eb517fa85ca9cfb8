package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Installed apps' icons.
 */
public final class PackageUtils {
    /**
     * The app's icon drawn at size by size pixels; throws when the app is not installed.
     */
    public static Drawable getAppIcon(int size, Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        Drawable icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The app's name; throws when the app is not installed.
     */
    public static String getAppLabel(Context context, String packageName) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
    }
}
