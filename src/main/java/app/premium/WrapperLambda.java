/*
 * Function2 adapter whose kind picks where the call is forwarded, using the target and param
 * captured at construction. Kinds 0 and 2 and the default replay a call with the composer and
 * O.p_2.M(param | 1), going to F6.e_2.e with a Feature, to com.bumptech.glide.c_2.c with a
 * Function3, or to a b0_2's a method. Kind 1 draws one list item: param is an overall index,
 * converted to an index within its interval before that interval's item content is called.
 */
package app.premium;

import androidx.compose.ui.platform.b0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class WrapperLambda extends Lambda implements Function2 {
    public final int kind;
    /**
     * Must be a Feature, E.j, Function3 or b0_2 to match kind; a mismatch throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Holds the changed flags for kinds 0, 2 and the default, and the overall item index for kind
     * 1.
     */
    public final int param;

    public WrapperLambda(final Object target, final int param, final int kind) {
        super(2);
        this.kind = kind;
        this.target = target;
        this.param = param;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final O.o_2 composer = (O.o_2)o;
        final Number number = (Number)o2;
        switch (kind) {
            case 0: {
                number.intValue();
                final int updatedChanged = O.p_2.M(this.param | 0x1);
                F6.e_2.e((Feature)this.target, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                if ((number.intValue() & 0xB) == 2 && composer.A()) {
                    composer.O();
                }
                else {
                    final E.j itemProvider = (E.j)this.target;
                    final C6.i_2 intervals = itemProvider.b.a;
                    final int index = this.param;
                    // localIndex is index minus interval.a. For example, with interval.a equal to
                    // 1 and index 3, the item content receives 2.
                    final F.f_2 interval = intervals.i(index);
                    final int localIndex = index - interval.a;
                    final Function4 itemContent = ((E.e_2)interval.c).c;
                    final Integer boxedIndex = localIndex;
                    final Integer zero = 0;
                    // The item content receives the provider's c object, the local index, the
                    // composer and 0 as its flags.
                    itemContent.invoke(itemProvider.c, boxedIndex, composer, zero);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                number.intValue();
                final int updatedChanged = O.p_2.M(this.param | 0x1);
                com.bumptech.glide.c_2.c((Function3)this.target, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                number.intValue();
                final int updatedChanged = O.p_2.M(this.param | 0x1);
                ((b0_2)this.target).a(updatedChanged, composer);
                return Unit.INSTANCE;
            }
        }
    }
}
