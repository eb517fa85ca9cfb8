/*
 * Keeps an ExpandableLayout's field s in step with one expansion animation. On start, s gets 1
 * when the target expansion is 0 and 2 otherwise. On an end that follows no cancel, s gets 0 or 3
 * by the same test, and the target expansion is then applied. A cancel leaves s as set at start
 * and skips setExpansion.
 */
package ui.expand;

import android.animation.Animator;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpansionAnimatorListener implements Animator.AnimatorListener {
    /**
     * Never cleared, so once cancelled this listener ignores every later end.
     */
    public boolean canceled;
    public final ExpandableLayout layout;
    public final int newExpansion;

    public ExpansionAnimatorListener(ExpandableLayout layout, int newExpansion) {
        this.layout = layout;
        this.newExpansion = newExpansion;
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    public final void onAnimationStart(Animator animator) {
        int state;
        if (this.newExpansion == 0) {
            state = 1;
        } else {
            state = 2;
        }
        this.layout.s = state;
    }

    public final void onAnimationEnd(Animator animator) {
        int state;
        // Android calls onAnimationEnd after onAnimationCancel as well, so without this flag a
        // cancelled animation would still apply its target.
        if (!this.canceled) {
            if (this.newExpansion == 0) {
                state = 0;
            } else {
                state = 3;
            }
            ExpandableLayout expandableLayout = this.layout;
            expandableLayout.s = state;
            expandableLayout.setExpansion(this.newExpansion);
        }
    }
}
