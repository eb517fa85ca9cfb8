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
     * The app's icon drawn at size by size pixels, or null when the app is not installed.
     */
    public static Drawable getAppIcon(int size, Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Drawable icon;
        try {
            icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        // The icon is drawn into a new size by size bitmap, so the result has that size whatever
        // the icon's own size; size 48 gives 48 by 48.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Bounds are set before draw so the icon fills the whole bitmap.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * The app's name, or its package name when it is not installed.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }

    /**
     * True only when the package manager knows the package.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
