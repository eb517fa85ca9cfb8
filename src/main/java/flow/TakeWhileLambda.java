/*
 * Predicate lambda over SharingCommand values that yields true for any command other than
 * SharingCommand.START, so START gives false.
 */
package flow;

import core.UnitValue;

import coroutines.Continuation;

import functions.StepFormHandler;

import suspend.SuspendLambda;

public final class TakeWhileLambda extends SuspendLambda implements StepFormHandler {
    public Object state;

    @Override
    public final Continuation create(Continuation completion, Object obj) {
        // create keeps the command in state on a new instance. invoke casts obj to SharingCommand,
        // so any other type throws ClassCastException.
        TakeWhileLambda takeWhileLambda = new TakeWhileLambda(2, completion);
        takeWhileLambda.state = obj;
        return takeWhileLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SharingCommand command = (SharingCommand) obj;
        return ((TakeWhileLambda) create((Continuation) obj2, command)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The test compares by reference with !=, so only the START constant itself yields false.
        return ((SharingCommand) this.state) != SharingCommand.START;
    }

    public TakeWhileLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
