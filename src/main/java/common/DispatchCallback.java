package common;

import app.ui3.FocusTour;

import spotlight.DismissListener;

/**
 * Merged callback; kind picks the body. Kind 17: the contacts screen's tip was dismissed.
 */
public final class DispatchCallback implements DismissListener {
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchCallback(int kind) {
        this(kind, null);
    }

    @Override
    public void onDismiss(String id) {
        ((FocusTour) target).tour = null;
    }
}
