package async;

import continuation.Resumable;

/**
 * A step of the contacts load. It has no suspension point: invokeSuspend runs it to its end and
 * returns its result.
 */
public abstract class SuspendBlock implements Resumable {
    public final Resumable completion;

    public SuspendBlock(int arity, Resumable completion) {
        this.completion = completion;
    }

    public abstract Resumable create(Resumable completion, Object value);

    /**
     * Returns the step's result directly, since the step never suspends.
     */
    public abstract Object invokeSuspend(Object value);
}
