package apps;

import android.content.Context;

import app.util.PackageUtils;

/**
 * Whether a messaging app is installed.
 */
public final class PackageFilter {
    /**
     * Accepts exactly the packages installed on the device.
     */
    public static boolean accepts(Context context, String packageName) {
        return PackageUtils.isInstalled(context, packageName);
    }
}
