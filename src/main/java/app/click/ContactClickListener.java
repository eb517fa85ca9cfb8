package app.click;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.provider.ContactsContract;

import app.billing.StoreRegistry;
import app.contacts.ContactLauncher;
import app.contacts.ui.ContactsAdapter;
import app.model.ContactRecord;
import app.model.NotificationEntry;
import app.prefs.AppSettings;

import app.ui3.SpecialButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import model.Contact;

import records.GroupRecord;
import records.NonContactRecord;

import stores.NotificationStore;

/**
 * What the rows of the contacts list do when touched: a tap opens or closes the row with its
 * messages and app buttons, a long press selects it for the special buttons, the photo opens the
 * contact card or the chat, a message or the row's message icon opens the message in its app.
 */
public final class ContactClickListener {
    public final Activity activity;
    public final SpecialButtons bottomBar;
    public final ContactLauncher launcher;
    public final ContactsAdapter adapter;
    public final AppSettings prefs;

    public ContactClickListener(Activity activity, SpecialButtons bottomBar, ContactLauncher launcher, ContactsAdapter adapter, AppSettings prefs) {
        this.activity = activity;
        this.bottomBar = bottomBar;
        this.launcher = launcher;
        this.adapter = adapter;
        this.prefs = prefs;
    }

    public void onContactClick(Contact contact) {
        Contact previous = adapter.contactsData.current;
        // The bar closes on every tap, whether or not the row changes.
        bottomBar.close();
        // Tapping the current row leaves it open. Only a different row becomes current and is
        // redrawn.
        if (previous != contact) {
            adapter.contactsData.current = contact;
            Integer position = adapter.contactsData.positionOf(contact);
            // A row that is not shown, such as one filtered out, becomes current without a redraw.
            if (position != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    public boolean onContactLongClick(Contact contact) {
        Contact current = adapter.contactsData.current;
        // A long press on a different row closes the bar first. With none current, or on the same
        // row, the bar stays.
        if (current != null && current != contact) {
            bottomBar.close();
        }
        bottomBar.select(contact);
        // Returning true consumes the long press, so no tap follows it.
        return true;
    }

    public void onAvatarClick(Contact contact) {
        // A contact opens its card through the lookup uri built from id and lookup key. Any other
        // type not listed does nothing.
        if (contact instanceof ContactRecord) {
            ContactRecord record = (ContactRecord) contact;
            activity.startActivity(new Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.getLookupUri(record.id, record.lookupKey)));
        } else if (contact instanceof GroupRecord) {
            send(((GroupRecord) contact).contentIntent);
        } else if (contact instanceof NonContactRecord) {
            send(((NonContactRecord) contact).contentIntent);
        }
    }

    /**
     * Opens the row's newest message in its app.
     */
    public void onNotificationIconClick(Contact contact) {
        // When no message is stored for the row, nothing opens.
        NotificationEntry latest = StoreRegistry.latestNotification(contact);
        if (latest != null) {
            send(latest.contentIntent);
        }
    }

    public void onNotificationInput(NotificationEntry notification) {
    }

    /**
     * Opens the message in its app; the row is drawn again without it.
     */
    public void onNotificationClick(NotificationEntry notification, Contact contact, Function1<String, Unit> redraw, NotificationStore store) {
        send(notification.contentIntent);
        // The redraw runs even when the intent was null or cancelled. contact and store are not
        // read.
        redraw.invoke("notification_clicked");
    }

    private void send(PendingIntent intent) {
        // A null intent is skipped. A cancelled one is only printed, so callers never see the
        // exception.
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
