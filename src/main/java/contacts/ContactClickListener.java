/*
 * Routes a click on one part of a contact row to ContactCallbacks.onContactClicked, passing the
 * contact, the clicked view and a source tag. kind picks the part: 0 is the whole container, 1 is
 * the round photo, and any other value is the photo icon. A null callbacks object turns every
 * click into a no-op.
 */
package contacts;

import android.view.View;
import android.view.ViewGroup;

import callbacks.ContactCallbacks;

import model.Contact;

import kotlin.jvm.internal.Intrinsics;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final ContactViewHolder viewHolder;
    public final ContactCallbacks callbacks;
    public final Contact contact;

    public ContactClickListener(ContactViewHolder viewHolder, ContactCallbacks callbacks, Contact contact, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.callbacks = callbacks;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ContactViewHolder holder = this.viewHolder;
                // These checks throw if the holder or the contact is null, before any callback
                // runs.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Contact contact = this.contact;
                Intrinsics.checkNotNullParameter(contact, "$contact");
                // hasNotification is read at click time, so a change to the field after this
                // listener was built still decides the tag. True sends "contact_has_notification"
                // and false sends "contact".
                boolean hasNotification = holder.hasNotification;
                ContactCallbacks callbacks = this.callbacks;
                ViewGroup viewGroup = holder.container;
                if (hasNotification) {
                    if (callbacks != null) {
                        callbacks.onContactClicked(contact, viewGroup, "contact_has_notification");
                        return;
                    }
                    return;
                } else if (callbacks != null) {
                    callbacks.onContactClicked(contact, viewGroup, "contact");
                    return;
                } else {
                    return;
                }
            }
            case 1: {
                ContactViewHolder holder = this.viewHolder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Contact contact = this.contact;
                Intrinsics.checkNotNullParameter(contact, "$contact");
                ContactCallbacks callbacks = this.callbacks;
                if (callbacks != null) {
                    // Both photo branches send the same "contact_photo" tag and differ only in the
                    // view passed: photoView here, and photoIcon in the default case. photoIcon
                    // may be null, since the holder never null-checks it.
                    callbacks.onContactClicked(contact, holder.photoView, "contact_photo");
                    return;
                }
                return;
            }
            default: {
                ContactViewHolder holder = this.viewHolder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Contact contact = this.contact;
                Intrinsics.checkNotNullParameter(contact, "$contact");
                ContactCallbacks callbacks = this.callbacks;
                if (callbacks != null) {
                    callbacks.onContactClicked(contact, holder.photoIcon, "contact_photo");
                    return;
                }
                return;
            }
        }
    }
}
