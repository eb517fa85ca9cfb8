package app.contacts.ui2;

import app.contacts.ContactsReader;
import app.model.ContactRecord;

/**
 * A reference to ContactsReader.isDifferentContactUnderSameContact bound to its reader.
 */
final class MethodRef {
    private final ContactsReader receiver;

    MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = (ContactsReader) receiver;
    }

    Object invoke(Object first, Object second) {
        return receiver.isDifferentContactUnderSameContact((ContactRecord) first, (ContactRecord) second);
    }
}
