/*
 * Holds a pending value slot, which starts out null, next to a lock object created with false.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SnapshotState {
    public final AtomicReference pending = new AtomicReference<>(null);
    public final j6.d_2 lock = new j6.d_2(false);

    public SnapshotState() {
    }
}
