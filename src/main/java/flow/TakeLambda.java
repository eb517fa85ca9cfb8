/*
 * Predicate lambda that tests whether an integer is positive: 3 gives true, while 0 or -1 give
 * false.
 */
package flow;

import core.UnitValue;

import coroutines.Continuation;

import functions.StepFormHandler;

import suspend.SuspendLambda;

public final class TakeLambda extends SuspendLambda implements StepFormHandler {
    public int count;

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        // create stores the argument as count on a fresh instance, and invoke runs that instance
        // at once, so each call keeps its own count.
        TakeLambda takeLambda = new TakeLambda(2, completion);
        takeLambda.count = ((Number) obj).intValue();
        return takeLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        return ((TakeLambda) create((Continuation) obj2, Integer.valueOf(intValue))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if obj holds a failure, before count is tested.
        kotlin.ResultKt.throwOnFailure(obj);
        return this.count > 0;
    }

    public TakeLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
