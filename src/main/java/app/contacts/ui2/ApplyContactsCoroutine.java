package app.contacts.ui2;

import async.SuspendBlock;

import continuation.Resumable;

import kotlin.Unit;

import java.util.ArrayList;

/**
 * Shows the loaded list on the contacts screen.
 */
public final class ApplyContactsCoroutine extends SuspendBlock {
    public final ContactsFragment host;
    public final ArrayList contacts;
    public final boolean animate;

    public ApplyContactsCoroutine(ContactsFragment host, ArrayList contacts, boolean animate, Resumable completion) {
        super(2, completion);
        this.host = host;
        this.contacts = contacts;
        this.animate = animate;
    }

    @Override
    public Resumable create(Resumable completion, Object value) {
        // A new block with the same list and flag, bound to the new completion. value is not read.
        return new ApplyContactsCoroutine(host, contacts, animate, completion);
    }

    @Override
    public Object invokeSuspend(Object value) {
        // There is no suspension point, so the list is applied in one step and the block ends at
        // once.
        ContactsFragment.updateContacts(host, contacts, animate);
        return Unit.INSTANCE;
    }
}
