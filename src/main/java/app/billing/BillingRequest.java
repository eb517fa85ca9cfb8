package app.billing;

/**
 * What a billing request asks the store for.
 */
public final class BillingRequest {
    /**
     * Compile-time constants, so their values are copied into the code that uses them.
     */
    public static final String QUERY = "query";
    public static final String PURCHASE = "purchase";
}
