// Stand-in for the Google Mobile Ads SDK (not served here): an ad request and its listener.
package common;

public final class LoadRequest {
    public final Object listener;

    public LoadRequest(Object listener) {
        this.listener = listener;
    }
}
