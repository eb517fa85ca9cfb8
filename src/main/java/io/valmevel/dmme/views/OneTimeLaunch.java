/*
 * FlexboxLayout that spreads its children with space between them and keeps the buttonScale value
 * read from XML. getAppIcon chooses an icon for an AppEntry based on its type field. openOption
 * passes a chosen SocialEntry's socialItem to the registered AppClickListener.
 */
package io.valmevel.dmme.views;

import app.ui2.AppClickListener;

import kotlin.jvm.internal.Intrinsics;

import io.valmevel.dmme.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Telephony;
import android.util.AttributeSet;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.model.AppEntry;

/**
 * Flex layout of app icons whose button scale is read from XML.
 */
public final class OneTimeLaunch extends FlexboxLayout {
    public AppClickListener appClickListener;
    public ListPopupWindow popupWindow;
    /**
     * Set to 1 first, then replaced by the XML value in the constructor.
     */
    public float buttonScale;
    /**
     * Fixed at 2 in the constructor, while callCategory is fixed at 1.
     */
    public final int videoCategory;
    public final int callCategory;
    public static final int NONE = 0;

    public OneTimeLaunch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        buttonScale = 1f;
        setJustifyContent(JustifyContent.SPACE_BETWEEN);
        callCategory = 1;
        videoCategory = 2;
        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.OneTimeLaunch, 0, 0);
        Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
        // The scale defaults to 1 when the attribute is absent.
        buttonScale = attributes.getFloat(R.styleable.OneTimeLaunch_buttonScale, 1.0F);
        attributes.recycle();
    }

    public final void setOnAppClickListener(AppClickListener callback) {
        // Rejects null. The check reports the parameter as "listener".
        Intrinsics.checkNotNullParameter(callback, "listener");
        appClickListener = callback;
    }

    /**
     * Type 2 returns the call drawable and type 3 the videocam drawable. Type 1 returns the SMS
     * mipmap when the default SMS package matches a resolved social app. Any other case loads the
     * entry's own icon. For example, a type 1 entry where no resolved app matches falls through to
     * AppEntry.loadIcon.
     */
    public final Drawable getAppIcon(AppEntry app) {
        List socialApps = SocialsView.Companion.getResolvedApps();
        final int type = app.type;

        // Only type 1 with a non-null list enters the scan, so each pass compares the default SMS
        // package with one resolved app's package.
        if (socialApps != null && type == 1) {
            Iterable apps = (Iterable) socialApps;
            // An empty collection skips the loop and goes straight to the fallbacks below.
            if (!(apps instanceof Collection) || !((Collection) apps).isEmpty()) {
                Iterator iterator = apps.iterator();

                while (iterator.hasNext()) {
                    AppEntry entry = (AppEntry) iterator.next();
                    String packageName = null;
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    if (type == 0) {
                        packageName = app.packageName;
                    } else if (type == 1) {
                        packageName = Telephony.Sms.getDefaultSmsPackage(context);
                    }

                    // areEqual accepts nulls: a null default SMS package matches an entry whose
                    // packageName is also null.
                    if (Intrinsics.areEqual(packageName, entry.packageName)) {
                        return ContextCompat.getDrawable(getContext(), R.mipmap.ic_sms);
                    }
                }
            }
        }

        if (type == 2) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_call);
        } else if (type == 3) {
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_videocam);
        }
        // Also reached by type 1 when the resolved list is null or no entry matches.
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return AppEntry.loadIcon(app, context);
    }

    /**
     * Hands the chosen option's app to the listener.
     */
    public void openOption(app.ui2.SocialEntry option) {
        // With no listener set, the choice is dropped.
        if (appClickListener != null) {
            appClickListener.onAppClick(option.socialItem);
        }
    }
}
