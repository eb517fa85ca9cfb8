/*
 * Horizontal linear layout that holds floating action buttons added through setMainFab.
 */
package io.valmevel.dmme.views;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ExpandableFAB extends LinearLayoutCompat {
    public ExpandableFAB(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(HORIZONTAL);
    }

    public final void setMainFab(FloatingActionButton fab) {
        Intrinsics.checkNotNullParameter(fab, "fab");
        // Each call adds another child, so calling it again with a different button puts that
        // button beside the first instead of replacing it.
        addView(fab);
    }
}
