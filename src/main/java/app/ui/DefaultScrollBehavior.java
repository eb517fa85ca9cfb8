/*
 * Stateless ScrollBehavior shared through INSTANCE: scrolling is delegated to the given animation
 * spec and fling velocity is read from the decay spec, while isScrollable always reports false.
 */
package app.ui;

import B.C0_2;
import B.x0_2;

public final class DefaultScrollBehavior implements ScrollBehavior {
    public static final DefaultScrollBehavior INSTANCE = new DefaultScrollBehavior();

    @Override
    public final Object scrollBy(long offset, C0_2 animationSpec, J5.d_2 continuation) {
        Object result = animationSpec.i(new N0.o_2(offset), continuation);
        // A suspended call passes COROUTINE_SUSPENDED back to the caller; a finished call returns
        // E5.k_2.a instead of the spec's result.
        return result == K5.a_2.COROUTINE_SUSPENDED ? result : E5.k_2.a;
    }

    @Override
    public final long velocityFor(long velocityPxPerMs, int direction, x0_2 decayAnimationSpec) {
        // The direction argument is ignored; only the velocity is wrapped and run through the
        // decay spec.
        f0.c_2 decayAnim = (f0.c_2) decayAnimationSpec.j(new f0.c_2(velocityPxPerMs));
        return decayAnim.a_3;
    }

    @Override
    public final boolean isScrollable() {
        return false;
    }

    @Override
    public final a0.l_2 getFlingSpec() {
        return a0.i_2.b;
    }

}
