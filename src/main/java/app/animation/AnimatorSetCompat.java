/*
 * Groups ViewAnimators so they start and cancel together, sharing an optional start delay,
 * interpolator and listener. start configures each animator and starts its view's property
 * animation. The started flag makes a repeated start or cancel do nothing. The shared
 * AnimatorEndListener relays the group's start and end to listener, and it clears started once
 * every animator has ended.
 */
package app.animation;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

import view.traversal.AnimatorCallback;
import view.traversal.ViewAnimator;

public final class AnimatorSetCompat {
    public AnimatorCallback listener;
    public Interpolator interpolator;
    public boolean started = false;
    /**
     * -1 means unset; a value of zero or more is applied to each animator.
     */
    public long startDelay = -1;

    public final AnimatorEndListener listenerAdapter = new AnimatorEndListener(this);
    public final ArrayList animators = new ArrayList();

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ViewAnimator) it.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        for (ViewAnimator animator : (ArrayList<ViewAnimator>) this.animators) {
            long delay = this.startDelay;
            if (delay >= 0) {
                animator.setStartDelay(delay);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The adapter is attached only when a listener exists, so with no listener set,
            // started is cleared only by cancel.
            if (this.listener != null) {
                animator.setListener(this.listenerAdapter);
            }
            View animatedView = (View) animator.viewRef.get();
            if (animatedView != null) {
                animatedView.animate().start();
            }
        }
        this.started = true;
    }
}
