package app.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads settings: the devices that get test ads (none).
 */
public final class AdConfig {
    public static final AdConfig Companion = new AdConfig();
    /**
     * Mutable and empty at start, so no device is set up for test ads.
     */
    public static final List<String> testDeviceIds = new ArrayList<>();
}
