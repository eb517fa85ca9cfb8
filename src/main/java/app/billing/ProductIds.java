package app.billing;

/**
 * The in-app products of the main screen's billing.
 */
public final class ProductIds {
    /**
     * One entry, taken from PremiumIds, so both names hold the same id.
     */
    public static final String[] ids = {PremiumIds.premium};
}
