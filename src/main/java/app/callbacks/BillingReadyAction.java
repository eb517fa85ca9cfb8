package app.callbacks;

import android.view.MenuItem;

import app.billing.BillingManager;
import app.search.SearchMenuHolder;

import com.google.android.material.appbar.MaterialToolbar;

import io.valmevel.dmme.R;

/**
 * Merged task that runs once billing is connected; kind picks the body. Kind 5: the contacts
 * screen's premium menu item shows for free users only.
 */
public final class BillingReadyAction implements Runnable {
    public final BillingManager billing;
    public final int kind;
    public final Object target;

    public BillingReadyAction(BillingManager billing, int kind, Object target) {
        this.billing = billing;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // target must be a SearchMenuHolder whose toolbar is a MaterialToolbar with menu_premium.
        // Otherwise a cast or null error follows.
        MenuItem premium = ((MaterialToolbar) ((SearchMenuHolder) target).toolbar).getMenu().findItem(R.id.menu_premium);
        // The item is hidden when any owned purchase is PURCHASED.
        premium.setVisible(!billing.isPremiumUser());
    }
}
