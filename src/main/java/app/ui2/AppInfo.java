/*
 * Immutable pairing of an AppEntry with the Drawable used as its icon; the constructor fails fast
 * on a null name string.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import app.model.AppEntry;
import kotlin.jvm.internal.Intrinsics;

public final class AppInfo {
    public final AppEntry socialItem;
    public final Drawable icon;

    public AppInfo(AppEntry appentry, String s, Drawable drawable)
    {
    Intrinsics.checkNotNullParameter(s, "appName");
    socialItem = appentry;
    icon = drawable;
    }


}
