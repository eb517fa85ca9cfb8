/*
 * Singleton Function2 that draws a drawable resource through F6.m_2.a. The drawable uses a
 * modifier from a_2.f with 30 and is tinted with the color read from composer via M.o_2.a. When
 * the flag test on the second argument matches and composer.A() is true, composer.O() is called
 * instead.
 */
package app.premium;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import g0.y_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PremiumIconContent extends Lambda implements Function2 {
    /**
     * This shared instance is built with arity 2 to match Function2.
     */
    public static final PremiumIconContent INSTANCE = new PremiumIconContent(2);

    @Override
    public final Object invoke(Object o, Object o1) {
        O.o_2 composer = (O.o_2) o;
        if ((((Number) o1).intValue() & 0xb) == 2 && composer.A()) {
            composer.O();
        } else {
            j0.b_2 painter = U5.a_2.Q(2131230910, composer);
            a0.l_2 modifier = androidx.compose.foundation.layout.a_2.f(a0.i_2.b, 30);
            long color = ((M.m_2) composer.l(M.o_2.a)).a;
            // Tint the icon with the theme color (blend mode 5)
            F6.m_2.a(painter, null, modifier, null, null, 0.0F,
                    new g0.j(color, 5,
                    Build.VERSION.SDK_INT >= 29 ? g0.k_2.a.a(color, 5) : new PorterDuffColorFilter(y_2.x(color), y_2.z(5))),
                    composer, 440, 56);
        }
        return Unit.INSTANCE;
    }

    public PremiumIconContent(int arity) {
        super(arity);
    }
}
