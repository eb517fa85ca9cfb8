/*
 * Replays F6.e_2.d with the composer it receives, passing O.p_2.M of the captured changed flags
 * with the lowest bit set; the second argument is unboxed and otherwise unused.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaywallFooterLambda extends Lambda implements Function2 {
    public final int changed;

    public PaywallFooterLambda(final int changed) {
        super(2);
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final O.o_2 composer = (O.o_2)o;
        ((Number)o2).intValue();
        F6.e_2.d(O.p_2.M(this.changed | 0x1), composer);
        return Unit.INSTANCE;
    }
}
