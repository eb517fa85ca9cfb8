/*
 * Row model for the social-option list: wraps a required AppEntry, with icon and label set
 * afterwards and read by SocialItemAdapter.
 */
package app.ui2;

import android.graphics.drawable.Drawable;

import app.model.AppEntry;
import kotlin.jvm.internal.Intrinsics;

public final class SocialEntry {
    public final AppEntry socialItem;
    public Drawable icon;
    public String label;

    public SocialEntry(AppEntry appentry)
    {
    Intrinsics.checkNotNullParameter(appentry, "socialItem");
    socialItem = appentry;
    }
}
