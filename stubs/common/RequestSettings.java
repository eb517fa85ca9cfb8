// Stand-in for the Google Mobile Ads SDK (not served here): the request configuration, with the
// devices that get test ads.
package common;

import java.util.List;

public final class RequestSettings {
    public final List testDeviceIds;

    public RequestSettings(List testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
