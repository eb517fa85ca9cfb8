package app.listeners;

import app.ui3.AdInitializer;

import io.valmevel.dmme.activities.RootActivity;

/**
 * Merged listener; kind picks the body. Kind 6 runs when the main screen's billing is connected:
 * it starts the ads, which free users see and premium users don't. Kind 7 is the settings item
 * that opens the app chooser.
 */
public final class NavigateListener implements Runnable, de.Maxr1998.modernpreferences.Preference.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Neither body reads kind. run needs target to be a RootActivity, or the cast throws.
        RootActivity activity = (RootActivity) target;
        new AdInitializer(activity, activity.binding.adView, activity.getBilling());
    }

    @Override
    public boolean onClick(de.Maxr1998.modernpreferences.Preference preference, de.Maxr1998.modernpreferences.PreferencesAdapter.ViewHolder holder) {
        // onClick only needs target to be an Activity, and it always reports the click as handled.
        android.app.Activity activity = (android.app.Activity) target;
        activity.startActivity(new android.content.Intent(activity, io.valmevel.dmme.activities.SocialSelect.class));
        return true;
    }
}
