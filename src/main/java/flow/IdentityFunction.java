/*
 * Returns its argument unchanged. The shared INSTANCE, built with arity 1, is the key transform
 * that CollectingFlow uses.
 */
package flow;

import functions.UnaryFunction;

import runtime.LambdaBase;

public final class IdentityFunction extends LambdaBase implements UnaryFunction {
    public static final IdentityFunction INSTANCE = new IdentityFunction(1);

    @Override
    public final Object invoke(Object obj) {
        return obj;
    }

    public IdentityFunction(int arity) {
        super(arity);
    }
}
