/*
 * Holds two shared SharingStrategyFactory instances: eagerly, built with kind 0, and lazily, built
 * with kind 1.
 */
package flow;

public final class SharingStarted {
    public static final SharingStrategyFactory eagerly;
    public static final SharingStrategyFactory lazily;

    static {
        final int i = 0;
        eagerly = new SharingStrategyFactory(i);
        final int i2 = 1;
        lazily = new SharingStrategyFactory(i2);
    }
}
