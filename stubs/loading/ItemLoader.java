// Stand-in for the Google Mobile Ads SDK's ad preloader (not served here): there is no ad unit to
// preload, so each load ends at once and the listener moves on.
package loading;

public final class ItemLoader {
    public interface Listener {
        void onLoaded(String adUnit);
    }

    public void load(String adUnit, Object listener) {
        if (listener instanceof Listener) {
            ((Listener) listener).onLoaded(adUnit);
        }
    }
}
