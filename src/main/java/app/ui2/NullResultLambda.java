/*
 * Zero-arity action that does nothing but return VoidResult.INSTANCE from invoke; INSTANCE is a
 * shared ready-made copy.
 */
package app.ui2;

import app.functions.Action;
import app.results.VoidResult;
import app.util.LambdaBase;

public final class NullResultLambda extends LambdaBase implements Action {
    public static final NullResultLambda INSTANCE = new NullResultLambda(0);

    public NullResultLambda(int arity)
    {
    super(arity);
    }

    @Override
    public final Object invoke()
    {
        return VoidResult.INSTANCE;
    }
}
