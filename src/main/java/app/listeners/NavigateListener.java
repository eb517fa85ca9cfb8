package app.listeners;

import android.view.View;

import com.google.android.gms.internal.ads.zf;

import io.valmevel.dmme.activities.RootActivity;

/**
 * Merged listener; kind picks the body. Kind 6 runs when the main screen's billing is connected:
 * free users see the banner, premium users none.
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
        View banner = (View) ((zf) activity.binding).q;
        banner.setVisibility(activity.getBilling().isPremiumUser() ? View.GONE : View.VISIBLE);
    }
}
