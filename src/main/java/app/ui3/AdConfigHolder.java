package app.ui3;

/**
 * Wraps an AdInitializer so it can be passed as the init listener for MobileAds.initialize.
 */
public final class AdConfigHolder {

    public final AdInitializer loader;

    public AdConfigHolder(AdInitializer loader) {
        this.loader = loader;
    }
}
