/*
 * Button content that shows "START FREE TRIAL" when freeTrial is set and "UPGRADE NOW" otherwise,
 * with the size from m2.a_2.y(16). It first rejects a null button scope, then calls composer.O()
 * instead when the flag test on the third argument matches and composer.A() is true.
 */
package app.premium;

import D.F_2;

import M.U_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrialButtonLambda extends Lambda implements Function3 {
    /**
     * Fixed at construction, so a different label needs a new instance.
     */
    public final boolean freeTrial;

    public TrialButtonLambda(final boolean freeTrial) {
        super(3);
        this.freeTrial = freeTrial;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final F_2 buttonScope = (F_2)o;
        final O.o_2 composer = (O.o_2)o2;
        final int intValue = ((Number)o3).intValue();
        Intrinsics.checkNotNullParameter(buttonScope, "$this$Button");
        if ((intValue & 0x51) == 0x10 && composer.A()) {
            composer.O();
            return Unit.INSTANCE;
        }
        U_2.b(freeTrial ? "START FREE TRIAL" : "UPGRADE NOW", null, 0L, m2.a_2.y(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131062);
        return Unit.INSTANCE;
    }
}
