/*
 * Acts once just before the next frame: it reapplies an expandable behavior's state to a view, but
 * only if the behavior's state still matches the one captured when the listener was created.
 */
package app.expand;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import widget.ExpandableView;

public final class ExpandableOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public final int expectedState;
    public final View view;
    public final ExpandableBehavior behavior;
    public final ExpandableView expandable;

    public ExpandableOnPreDraw(ExpandableBehavior behavior, View view, int expectedState, ExpandableView expandable) {
        this.behavior = behavior;
        this.view = view;
        this.expectedState = expectedState;
        this.expandable = expandable;
    }

    @Override
    public final boolean onPreDraw() {
        View view = this.view;
        // Removing itself first means the check runs only on the first pre-draw, even when the
        // state no longer matches.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // only apply the state if the behavior has not changed state since this listener was registered
        if (expandableBehavior.a == this.expectedState) {
            ExpandableView expandable = this.expandable;
            expandableBehavior.s((View) expandable, view, ((FloatingActionButton) expandable).C.a, false);
        }
        // Returning false cancels drawing of the current frame, so a new frame is drawn after the
        // state call.
        return false;
    }
}
