package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Merged callback; kind picks the body. Kind 2 hands the billing result on to its action.
 */
public final class ResultCallback implements Function1<Object, Unit> {
    public final int kind;
    public final Function1 action;

    public ResultCallback(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Unit invoke(Object result) {
        // The result is passed on unchanged, and Unit is returned whatever action returns.
        action.invoke(result);
        return Unit.INSTANCE;
    }
}
