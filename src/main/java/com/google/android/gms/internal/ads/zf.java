package com.google.android.gms.internal.ads;

/**
 * The night-mode switch of the settings (kind 28), p the main screen's billing and q the
 * activity; only premium users may force night mode, which applies at once.
 */
public final class zf implements de.Maxr1998.modernpreferences.preferences.TwoStatePreference.OnCheckedChangeListener {
    public final Object p;
    public final int kind;
    public final Object q;

    public zf(Object p, int kind, Object q) {
        this.p = p;
        this.kind = kind;
        this.q = q;
    }

    @Override
    public boolean onCheckedChanged(de.Maxr1998.modernpreferences.preferences.TwoStatePreference preference,
            de.Maxr1998.modernpreferences.PreferencesAdapter.ViewHolder holder, boolean checked) {
        app.billing.BillingManager billing = (app.billing.BillingManager) p;
        // Turning night mode off is always allowed. Turning it on needs premium, and a null
        // billing counts as not premium.
        if (checked && (billing == null || !billing.isPremiumUser())) {
            dialogs.PremiumDialog.show((android.app.Activity) q, billing);
            // false refuses the change after the premium offer is shown.
            return false;
        }
        // 2 is MODE_NIGHT_YES and -1 is MODE_NIGHT_FOLLOW_SYSTEM, applied app-wide at once.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(checked ? 2 : -1);
        return true;
    }
}
