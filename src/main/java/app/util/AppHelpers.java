package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Telephony;

import app.model.AppEntry;
import app.packageinfo.DefaultPackages;
import app.packageinfo.PackageRegistry;
import app.packageinfo.PackageRegistryState;
import settings.TypeSettings;

import java.util.ArrayList;
import java.util.Map;

/**
 * Static helpers of the app.
 */
public final class AppHelpers {
    /**
     * The default apps order: each supported messaging app that is installed and has a chat type,
     * in the registry's order, then SMS when includeSms is set and the device has a default SMS app.
     */
    public static ArrayList defaultAppsOrder(Context context, boolean includeSms) {
        ArrayList list = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        for (Map.Entry entry : (Iterable<Map.Entry>) PackageRegistry.buildPackageSettings().entrySet()) {
            String packageName = (String) entry.getKey();
            // A TypeSettings entry stands for SMS. It is added only for type 1, only with
            // includeSms and a default SMS app, and skips the installed check.
            if (entry.getValue() instanceof TypeSettings) {
                if (((TypeSettings) entry.getValue()).type == 1 && includeSms && Telephony.Sms.getDefaultSmsPackage(context) != null) {
                    list.add(new AppEntry(packageName, 1, null, null));
                }
                continue;
            }
            // The chat type comes from primaryTypes first, with profileTypes as the fallback.
            String chatType = PackageRegistryState.primaryTypes.get(packageName);
            if (chatType == null) {
                chatType = DefaultPackages.profileTypes.get(packageName);
            }
            try {
                packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // An app that is not installed is skipped.
                continue;
            }
            // An installed app with no chat type is also left out.
            if (chatType != null) {
                list.add(new AppEntry(packageName, 0, chatType, null));
            }
        }
        return list;
    }

    /**
     * The rating prompt's preferences.
     */
    public static SharedPreferences ratingPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("awesome_app_rate", 0);
    }
}
