package flow;

import functions.StepFormHandler;

import kotlin.jvm.internal.Intrinsics;
import runtime.LambdaBase;

/**
 * Boxes the result of Intrinsics.areEqual on two values. One shared instance serves as the default
 * comparer.
 */
public final class EqualityFunction extends LambdaBase implements StepFormHandler {
    public static final EqualityFunction INSTANCE = new EqualityFunction(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
    }

    public EqualityFunction(int arity) {
        super(arity);
    }
}
