/*
 * Records one-to-one message notifications and broadcasts which contact or unknown sender changed.
 * A notification whose sender resolves to a contact id is saved in the "notifications" store and
 * announced by that id. Otherwise, a named sender is saved in the "groups_notifications" store,
 * cached as a NonContactRecord keyed by the sender's hash, and announced by that hash. Removal
 * follows the same split. shouldHandle rejects group conversations, which
 * GroupChatNotificationHandler accepts, and it requires the contacts setting and the contacts
 * permission.
 */
package app.messages;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.LinkedHashSet;
import java.util.Objects;

import app.contacts.ContactCache;
import app.dialog.PremiumChecker;
import app.notifications.NotificationHelper;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import helpers.CommonUtils;

import memory.InMemoryStorage;

import records.NonContactRecord;
import app.model.NotificationEntry;

import stores.NotificationStore;

public final class NonContactNotificationHandler extends NotificationHandler {
    public static final NonContactHandlerCompanion Companion = new NonContactHandlerCompanion();
    public final Context appContext;
    public final LinkedHashSet allowedPackages;
    public final NotificationHelper contactLookup;
    public final NotificationStore contactsQueue;
    public final NotificationStore groupsQueue;
    public final ContactCache nonContactCache;
    public final AppSettings settings;

    public NonContactNotificationHandler(Context context) {
        super(context);
        this.appContext = context;
        this.allowedPackages = ContactsNotificationUtils.getContactPackages(context);
        this.contactLookup = new NotificationHelper(context);
        // Both stores are created here, each over an InMemoryStorage named for its table.
        this.contactsQueue = new NotificationStore(new InMemoryStorage("notifications"));
        this.groupsQueue = new NotificationStore(new InMemoryStorage("groups_notifications"));
        this.nonContactCache = new ContactCache();
        this.settings = SettingsHolder.getInstance(context);
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        // shouldHandle does not test for a message notification, so other kinds of notification
        // are dropped here.
        if (!ContactsNotificationUtils.isMessageNotification(sbn)) {
            return;
        }

        NotificationEntry notificationRecord = this.contactLookup.buildNotificationData(sbn, true, true, true, true, false, false, false);
        Long contactId = notificationRecord.contactId;
        if (contactId != null) {
            long longValue = contactId.longValue();
            this.contactsQueue.save(notificationRecord);
            broadcastUpdate(longValue, "updated_contact_id");
        } else {
            String sender = notificationRecord.sender;
            // A record exists only when there is a sender. Its id is the sender's hash, for
            // example "Ann".hashCode() widened to long, and that hash is also the broadcast value.
            NonContactRecord nonContactRecord = sender == null ? null
                    : new NonContactRecord(sender.hashCode(), sender, notificationRecord.icon, sender, notificationRecord.source, notificationRecord.contentIntent);
            if (nonContactRecord != null) {
                this.groupsQueue.save(notificationRecord);
                // ContactCache.cache is static, so cached senders are shared by every user of
                // ContactCache.
                ContactCache.cache.put(nonContactRecord.id, nonContactRecord);
                broadcastUpdate(nonContactRecord.id, "updated_non_contact_notification_from");
            }
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationEntry notificationRecord = this.contactLookup.buildNotificationData(sbn, true, true, false, false, false, false, false);
        if (notificationRecord.contactId != null) {
            long id = notificationRecord.contactId;
            this.contactsQueue.remove(notificationRecord);
            broadcastUpdate(id, "removed_notification_contact_id");
        } else {
            // With no contact id and no sender, removal neither changes a store nor broadcasts.
            String uniqueKey = notificationRecord.sender;
            if (uniqueKey != null) {
                this.groupsQueue.remove(notificationRecord);
                // A removed non-contact message is broadcast under the update key, with the
                // sender's hash as the id.
                broadcastUpdate(uniqueKey.hashCode(), "updated_non_contact_notification_from");
            }
        }
    }

    @Override
    public final boolean shouldHandle(StatusBarNotification sbn) {
        // This setting defaults to true when it has never been stored.
        if (!this.settings.cache.getBoolean("contacts_notifications_enabled", true)) {
            return false;
        }

        if (!PremiumChecker.hasContactsPermission(this.appContext)) {
            return false;
        }

        if (sbn.getNotification().extras.getBoolean("android.isGroupConversation")) {
            return false;
        }

        if (CommonUtils.shouldSkip(sbn.getNotification())) {
            return false;
        }

        AppSettings prefs = this.settings;
        // When the poster is enabled and originals are removed, only this app's package passes;
        // otherwise the package must be in allowedPackages.
        if (!prefs.isNotificationPosterEnabled() || !prefs.shouldRemoveOriginalNotifications()) {
            return this.allowedPackages.contains(sbn.getPackageName());
        }
        return Objects.equals(sbn.getPackageName(), this.appContext.getPackageName());
    }
}
