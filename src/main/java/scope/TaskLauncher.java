package scope;

import async.SuspendBlock;

import kotlin.Unit;

/**
 * Runs a step of the contacts load on the calling thread.
 */
public final class TaskLauncher {
    public static void launch(SuspendBlock block) {
        // Runs synchronously with Unit as the resume value; launch returns only once the block
        // does.
        block.invokeSuspend(Unit.INSTANCE);
    }
}
