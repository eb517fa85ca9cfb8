package app.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.valmevel.dmme.activities.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Restart lambda of a composable group: kind 5 composes SubscribeActivity's themed content again
 * with the content it was given.
 */
public final class RestartCallback extends Lambda implements Function2 {

    /**
     * The changed flags of the first call. The same value is reused on every restart.
     */
    public final int flags;

    public final int kind;

    public final Object receiver;

    public final Object content;

    public RestartCallback(int flags, int kind, Object receiver, Object content) {
        // Arity 2 matches the runtime's restart call: a composer and a flags integer.
        super(2);
        this.flags = flags;
        this.kind = kind;
        this.receiver = receiver;
        this.content = content;
    }

    /**
     * obj1 is not read. The flags saved at creation are passed instead.
     */
    @Override
    public final Object invoke(Object obj0, Object obj1) {
        // Bit 1 forces the recomposed group to run rather than be skipped.
        ((SubscribeActivity) receiver).SubscribeContent(
                (Function2) content,
                (Composer) obj0,
                RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
