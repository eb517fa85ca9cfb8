/*
 * Holds three Compose lambda bodies, chosen by kind, and value carries the captured argument whose
 * type depends on kind. Kind 0 fills a card with a list whose content is a ContentListLambda of
 * kind 0 over value. Kind 1 remembers a D.n_2 built from a Function1 and rebuilds it only when
 * that function changes. Any other kind writes a modifier and a key hash for a layout node.
 */
package app.premium;

import O.r0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CardLambda extends Lambda implements Function3 {
    public final int kind;
    /**
     * Holds a List for kind 0, a Function1 for kind 1, and an a0.l_2 otherwise; if kind and value
     * disagree, the cast throws ClassCastException.
     */
    public final Object value;

    public CardLambda(final int kind, final Object value) {
        super(3);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o1, final Object o2, final Object o3) {
        final Unit unit = Unit.INSTANCE;
        final Object value = this.value;
        switch (kind) {
            case 0: {
                final D.m_2 cardScope = (D.m_2)o1;
                final O.o_2 composer = (O.o_2)o2;
                final int changed = ((Number)o3).intValue();
                Intrinsics.checkNotNullParameter(cardScope, "$this$Card");
                // When this bit test on changed matches and composer.A() is true, composer.O()
                // runs instead of emitting the content.
                if ((changed & 0x51) == 16 && composer.A()) {
                    composer.O();
                }
                else {
                    // value is handed to ContentListLambda kind 0, which adds one header interval
                    // followed by one entry per element.
                    F6.e_2.a(androidx.compose.foundation.layout.a_2.e(a0.i_2.b, 8, 16), null, null, false, null,
                            null, null, false, new ContentListLambda(0, (List)value), composer, 6, 254);
                }
                return unit;
            }
            case 1: {
                final a0.l_2 modifier = (a0.l_2)o1;
                final O.o_2 composer = (O.o_2)o2;
                ((Number)o3).intValue();
                composer.T(-1608161351);
                composer.T(1157296644);
                final Function1 onClick = (Function1)value;
                // A change reported by composer.f, or J() returning O.k_2.a, creates a new D.n_2
                // and stores it with e0. Otherwise the stored instance is reused, so an unchanged
                // onClick keeps the same object across passes.
                final boolean changed = composer.f(onClick);
                Object remembered = composer.J();
                if (changed || remembered == O.k_2.a) {
                    remembered = new D.n_2(onClick);
                    composer.e0(remembered);
                }
                // Each of the two T calls above is matched by one of these two s(false) calls.
                composer.s(false);
                final D.n_2 result = (D.n_2)remembered;
                composer.s(false);
                return result;
            }
            default: {
                final O.o_2 composer = ((r0_2)o1).a;
                final O.o_2 outerComposer = (O.o_2)o2;
                ((Number)o3).intValue();
                // keyHash is read from the outer composer, while the modifier and key are written
                // through the composer held in the r0_2 wrapper.
                final int keyHash = outerComposer.P_3;
                final a0.l_2 modifier = com.bumptech.glide.d_2.H(outerComposer, (a0.l_2)value);
                composer.T(509942095);
                v0.j.m.getClass();
                O.p_2.L(composer, v0.i_2.c, modifier);
                final v0.h_2 setKeyHash = v0.i_2.f;
                // The key is written only when O_3 is set or J() returns a different value, so an
                // unchanged key causes no write.
                if (composer.O_3 || !Intrinsics.areEqual(composer.J(), keyHash)) {
                    composer.e0(keyHash);
                    composer.c(keyHash, setKeyHash);
                }
                composer.s(false);
                return unit;
            }
        }
    }
}
