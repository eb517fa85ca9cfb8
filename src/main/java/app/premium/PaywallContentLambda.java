/*
 * Replays F6.e_2.c with the seven values captured at construction and the composer it receives, so
 * the same call can run again with identical inputs. The second argument is unboxed and then
 * ignored. changed is passed on as O.p_2.M(changed | 1), and defaults is passed unchanged.
 */
package app.premium;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PaywallContentLambda extends Lambda implements Function2 {
    public final List features;
    public final Function0 onSubscribe;
    public final Function0 onClose;
    public final BillingManager billingManager;
    public final boolean freeTrial;
    /**
     * These flags are reused on every replay, and the lowest bit is forced on before M is applied.
     */
    public final int changed;
    public final int defaults;

    /**
     * The references are stored as given; the constructor does not copy the list or wrap the
     * callbacks.
     */
    public PaywallContentLambda(final List features, final Function0 onSubscribe, final Function0 onClose, final BillingManager billingManager, final boolean freeTrial, final int changed, final int defaults) {
        super(2);
        this.features = features;
        this.onSubscribe = onSubscribe;
        this.onClose = onClose;
        this.billingManager = billingManager;
        this.freeTrial = freeTrial;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final O.o_2 composer = (O.o_2)o;
        ((Number)o2).intValue();
        final int updatedChanged = O.p_2.M(this.changed | 0x1);
        F6.e_2.c(this.features, this.onSubscribe, this.onClose, this.billingManager, this.freeTrial, composer, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
