package app.billing;

/**
 * The in-app product that makes the user premium.
 */
public final class PremiumIds {
    /**
     * The product id asked for in billing. It has to match the id set up in the store.
     */
    public static final String premium = "premium";
}
