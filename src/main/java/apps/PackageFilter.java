package apps;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a messaging app is installed.
 */
public final class PackageFilter {
    public static boolean accepts(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
