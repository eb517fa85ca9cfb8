/*
 * Singleton Function3 used as an item body. It rejects a null item scope, then calls composer.O()
 * when the flag test on the third argument matches and composer.A() is true, and otherwise calls
 * F6.e_2.d with 0.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PremiumListItem extends Lambda implements Function3 {
    /**
     * This shared instance is built with arity 3 to match Function3.
     */
    public static final PremiumListItem INSTANCE = new PremiumListItem(3);

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        E.b_2 itemScope = (E.b_2) o;
        O.o_2 composer = (O.o_2) o1;
        int changed = ((Number) o2).intValue();
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        if ((changed & 0x51) == 16 && composer.A()) {
            composer.O();
        } else {
            F6.e_2.d(0, composer);
        }
        return Unit.INSTANCE;
    }

    public PremiumListItem(int arity) {
        super(arity);
    }
}
