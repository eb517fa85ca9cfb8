package app.ui2;

import android.graphics.drawable.Drawable;

import app.model.AppEntry;
import app.util.Checks;

/**
 * One popup row. The label and icon are filled in after construction and may stay null.
 */
public final class SocialEntry {
    public final AppEntry socialItem;
    public Drawable icon;
    public String label;

    public SocialEntry(AppEntry appentry)
    {
    Checks.checkParameter(appentry, "socialItem");
    socialItem = appentry;
    }
}
