package app.dialog;

public abstract class PremiumManager {
    /**
     * Single shared instance, created once when this class is loaded.
     */
    public static final PremiumChecker Companion = new PremiumChecker();
}
