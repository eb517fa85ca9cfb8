/*
 * Two-argument compose function that draws the subscribe activity's screen with the stored enabled
 * flag, using the composer it is given.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.valmevel.dmme.activities.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubscribeContent extends Lambda implements Function2 {

    public final SubscribeActivity activity;

    public final boolean enabled;

    public final int flags;

    public SubscribeContent(SubscribeActivity activity, boolean enabled, int flags) {
        super(2);

        this.activity = activity;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        ((Number) obj1).intValue();
        Composer sub = (Composer) obj0;
        // updateChangedFlags receives the flags stored at construction, not the second argument,
        // with bit 1 set: flags 0 become 1, and flags 4 become 5.
        int i = this.flags | 1;

        SubscribeActivity activity = this.activity;
        activity.SubscribeScreen(
                this.enabled,
                sub,
                RecomposeScopeImplKt.updateChangedFlags(i));
        Unit k = Unit.INSTANCE;
        return k;
    }
}
