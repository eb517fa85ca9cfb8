package app.listeners;

import app.ui3.AdInitializer;

import com.google.android.gms.ads.AdView;

import com.google.android.gms.internal.ads.zf;

import io.valmevel.dmme.activities.RootActivity;

/**
 * Merged listener; kind picks the body. Kind 6 runs when the main screen's billing is connected:
 * it starts the ads, which free users see and premium users don't.
 */
public final class NavigateListener implements Runnable {
    public final int kind;
    public final Object target;

    public NavigateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        RootActivity activity = (RootActivity) target;
        new AdInitializer(activity, (AdView) ((zf) activity.binding).q, activity.getBilling());
    }
}
