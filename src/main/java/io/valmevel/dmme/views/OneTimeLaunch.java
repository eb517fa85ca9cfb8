package io.valmevel.dmme.views;

import cache.ViewCache;

import app.ui2.AppClickListener;

import app.util.DividerPaint;

import runtime.Checks;

import attrs.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.provider.Telephony;
import android.util.AttributeSet;

import resources.ResourceDrawables;

import flex.FlexLayout;
import flex.FlexStyleables;

import holders.SearchMenuHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import models.AppEntry;

/**
 * Flex layout of app icons whose flex attributes and a layout weight are read from XML.
 */
public final class OneTimeLaunch extends FlexLayout {
    public AppClickListener appClickListener;
    public DividerPaint dividerPaint;
    public float layoutWeight;
    public final int modeEnd;
    public final int modeStart;
    public static final int NONE = 0;

    public OneTimeLaunch(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Checks.checkNotNullParameter(context, "context");
        // the flex layout state is set up again from its own attributes
        maxLine = -1;
        searchMenuHolder = new SearchMenuHolder(this);
        items = new ArrayList();
        viewCache = new ViewCache();
        TypedArray attr = context.obtainStyledAttributes(attributeSet, FlexStyleables.FlexLayout, 0, 0);
        flexDirection = attr.getInt(5, NONE);
        flexWrap = attr.getInt(6, NONE);
        justifyContent = attr.getInt(7, NONE);
        alignItems = attr.getInt(1, NONE);
        alignContent = attr.getInt(0, NONE);
        maxLine = attr.getInt(8, -1);
        // The general divider applies to both directions; the direction-specific ones read after
        // it override it.
        Drawable dr = attr.getDrawable(2);
        if (dr != null) {
            setDividerDrawableHorizontal(dr);
            setDividerDrawableVertical(dr);
        }
        dr = attr.getDrawable(3);
        if (dr != null) {
            setDividerDrawableHorizontal(dr);
        }
        dr = attr.getDrawable(4);
        if (dr != null) {
            setDividerDrawableVertical(dr);
        }
        // A value of 0 leaves the inherited show-divider mode unchanged; the general mode is
        // applied first and the per-direction ones override it.
        int temp = attr.getInt(9, NONE);
        if (temp != 0) {
            showDividerVertical = temp;
            showDividerHorizontal = temp;
        }
        temp = attr.getInt(11, NONE);
        if (temp != 0) {
            showDividerVertical = temp;
        }
        temp = attr.getInt(10, NONE);
        if (temp != 0) {
            showDividerHorizontal = temp;
        }
        attr.recycle();
        layoutWeight = 1f;
        // This fixed justify mode replaces whatever the XML attribute set.
        setJustifyContent(3);
        modeStart = 1;
        modeEnd = 2;
        TypedArray addedAttr = getContext().obtainStyledAttributes(attributeSet, Styleable.OneTimeLaunch, 0, 0);
        Checks.checkNotNullExpressionValue(addedAttr, "obtainStyledAttributes(...)");
        // The weight defaults to 1 when the attribute is absent.
        layoutWeight = addedAttr.getFloat(NONE, 1.0F);
        addedAttr.recycle();
    }

    public final void setOnAppClickListener(AppClickListener callback) {
        Checks.checkNotNullParameter(callback, "listener");
        appClickListener = callback;
    }

    public final Drawable getAppIcon(AppEntry param) {
        List socialApps = SocialsView.socialApps;
        final int type = param.type;

        // Only type 1 entries are compared with the social app list, so inside the loop the type 0
        // branch never runs and the package is always the default SMS app.
        if (socialApps != null && type == 1) {
            Iterable apps = (Iterable) socialApps;
            if (!(apps instanceof Collection) || !((Collection) apps).isEmpty()) {
                Iterator iterator = apps.iterator();

                while (iterator.hasNext()) {
                    AppEntry entry = (AppEntry) iterator.next();
                    String packageName = null;
                    Context context = getContext();
                    Checks.checkNotNullExpressionValue(context, "getContext(...)");
                    if (type == 0) {
                        packageName = param.packageName;
                    } else if (type == 1) {
                        packageName = Telephony.Sms.getDefaultSmsPackage(context);
                    }

                    // Every entry is compared with the same SMS package, so the loop only checks
                    // whether any social app is that package.
                    if (Checks.areEqual(packageName, entry.packageName)) {
                        return ResourceDrawables.getDrawable(getContext(), 2131689483);
                    }
                }
            }
        }

        if (type == 2) {
            return ResourceDrawables.getDrawable(getContext(), 2131230945);
        } else if (type == 3) {
            return ResourceDrawables.getDrawable(getContext(), 2131230963);
        }
        Context context = getContext();
        Checks.checkNotNullExpressionValue(context, "getContext(...)");
        // All other types, and type 1 with no match, use the entry's own icon.
        return AppEntry.loadIcon(param, context);
    }
}
