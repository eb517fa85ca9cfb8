package common;

import app.ui3.FocusTour;

import spotlight.DismissListener;

/**
 * Merged callback; kind picks the body. Kind 0 listens to the banner's ad, kind 15 moves the ads
 * set-up on to the next product once one is loaded, kind 17 hears that the contacts screen's tip
 * was dismissed.
 */
public final class DispatchCallback implements DismissListener, loading.ItemLoader.Listener {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchCallback(int kind) {
        this(kind, null);
    }

    /**
     * Forgets the tour once its tip is dismissed; id is not read.
     */
    @Override
    public void onDismiss(String id) {
        ((FocusTour) target).tour = null;
    }

    @Override
    public void onLoaded(String adUnit) {
        app.ui3.AdInitializer initializer = (app.ui3.AdInitializer) target;
        // The index advances before the load, so the next product loads rather than the same one
        // again.
        initializer.index++;
        initializer.loadNextAd();
    }
}
