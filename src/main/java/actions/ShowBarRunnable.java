package actions;

import app.contacts.ui2.ContactsFragment;

import kotlin.jvm.internal.Ref;

/**
 * Shows the contacts screen's search button again once the list can scroll on: kind 5 after a
 * scroll up has settled (it also re-arms target, the scroll listener's flag), kind 12 after a
 * refresh.
 */
public final class ShowBarRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final ContactsFragment fragment;

    public ShowBarRunnable(Object target, int kind, ContactsFragment fragment) {
        this.target = target;
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * For kinds that need no flag. target stays null, so kind 5 must use the other constructor.
     */
    public ShowBarRunnable(int kind, ContactsFragment fragment) {
        this(null, kind, fragment);
    }

    @Override
    public void run() {
        // The flag is re-armed before the button update. The cast throws if target is not a
        // Ref.BooleanRef.
        if (kind == 5) {
            ((Ref.BooleanRef) target).element = true;
        }
        ContactsFragment.updateFab(fragment);
    }
}
