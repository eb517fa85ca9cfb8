/*
 * Contract for scroll handling: offset scrolling that may suspend, fling velocity from a decay
 * spec, a scrollable flag and a fling spec.
 */
package app.ui;

import B.C0_2;
import B.x0_2;

public interface ScrollBehavior {
    Object scrollBy(long offset, C0_2 animationSpec, J5.d_2 continuation);

    long velocityFor(long velocityPxPerMs, int direction, x0_2 decayAnimationSpec);

    boolean isScrollable();

    a0.l_2 getFlingSpec();
}
