/*
 * Forwards animator callbacks in one of two modes set by the constructor. Mode 0 serves an
 * AnimatorSetCompat: it reports the set's start once per run and reports its end only after all of
 * its animators have ended. Mode 1 serves one wrapped view: the view is shown on start, then set
 * to a stored visibility on end unless the run was cancelled. In mode 1 the count field holds that
 * visibility, not a tally.
 */
package app.animation;

import app.util.ViewWrapper;

import callbacks.AnimatorCallbackAdapter;

import view.traversal.AnimatorCallback;

public final class AnimatorEndListener extends AnimatorCallbackAdapter {
    public final int mode;
    public final Object owner;
    public boolean running;
    public int count;

    public AnimatorEndListener(AnimatorSetCompat owner) {
        this.mode = 0;
        this.owner = owner;
        this.running = false;
        this.count = 0;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.mode) {
            case 0:
                // With three animators, the third end makes n equal 3. Resetting count and running
                // here lets the next run count from zero again.
                int n = ++this.count;
                AnimatorSetCompat owner = (AnimatorSetCompat) this.owner;
                if (n == owner.animators.size()) {
                    AnimatorCallback listener = owner.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    this.count = 0;
                    this.running = false;
                    owner.started = false;
                }
                return;
            default:
                // In this mode running is set only by onAnimationCancel, so a cancelled run leaves
                // the view visible.
                if (!this.running) {
                    ((ViewWrapper) this.owner).view.setVisibility(this.count);
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel() {
        switch (this.mode) {
            case 1:
                this.running = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.mode) {
            case 0:
                if (!this.running) {
                    this.running = true;
                    AnimatorCallback listener = ((AnimatorSetCompat) this.owner).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                    }
                }
                return;
            default:
                ((ViewWrapper) this.owner).view.setVisibility(0);
                return;
        }
    }

    public AnimatorEndListener(ViewWrapper owner, int visibility) {
        this.mode = 1;
        this.owner = owner;
        this.count = visibility;
        this.running = false;
    }
}
