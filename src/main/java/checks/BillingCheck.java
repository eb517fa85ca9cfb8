package checks;

import app.billing.BillingManager;

/**
 * A check that SyncCheckTask runs against the main screen's billing.
 */
public interface BillingCheck {
    /**
     * Receives the screen's billing manager; what it returns is the check's result.
     */
    Object run(BillingManager billing);
}
