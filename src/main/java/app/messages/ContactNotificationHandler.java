/*
 * Turns incoming message notifications into local "contacts_list_updated" broadcasts so that
 * contact and group lists can refresh. shouldHandle admits only notifications that pass the
 * contacts permission, message-type and skip checks and that come from an allowed package.
 * onNotificationPosted then records the update in ContactUpdateTracker and broadcasts one id for
 * each affected contact or group. Notification keys are remembered in pendingUpdates for three
 * days, so a repost with the same key is ignored within that time.
 */
package app.messages;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import expiry.ExpiringKeys;

import app.billing.StoreRegistry;
import app.contacts.ContactUpdateTracker;
import app.dialog.PremiumChecker;
import app.notifications.NotificationHelper;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import expiry.TimedEntry;

import helpers.CommonUtils;

import app.model.NotificationEntry;

import stores.NotificationStore;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class ContactNotificationHandler extends NotificationHandler {
    public static final ContactHandlerCompanion Companion = new ContactHandlerCompanion();
    public final Context appContext;
    public final LinkedHashSet allowedPackages;
    public final ContactUpdateTracker contacts;
    public final NotificationHelper contactLookup;
    public final NotificationStore repository;
    public final AppSettings settings;

    /**
     * Keys of notifications already handled, each stored with its creation time and a lifetime.
     */
    public final ExpiringKeys pendingUpdates;

    public ContactNotificationHandler(Context context) {
        super(context);
        this.appContext = context;
        this.allowedPackages = ContactsNotificationUtils.getContactPackages(context);
        AppSettings appSettings = SettingsHolder.getInstance(context);
        this.contacts = new ContactUpdateTracker(appSettings);
        this.contactLookup = new NotificationHelper(context);
        this.settings = SettingsHolder.getInstance(context);
        this.repository = StoreRegistry.groupStore();
        this.pendingUpdates = new ExpiringKeys();
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        String uniqueKey = sbn.getKey();
        ExpiringKeys pending = this.pendingUpdates;
        if (pending.contains(uniqueKey)) {
            return;
        }

        // Group conversations are tracked by the hash of their group key rather than by contact.
        if (sbn.getNotification().extras.getBoolean("android.isGroupConversation")) {
            NotificationEntry notificationRecord = this.contactLookup.buildNotificationData(sbn, false, true, true, true, true, false, false);
            String groupKey = notificationRecord.groupKey;
            this.contacts.onGroupUpdated(groupKey.hashCode());
            broadcastUpdate(groupKey.hashCode(), "group_notification_updated_id");
        } else {
            Set<Long> ids = this.contactLookup.getContactIds(sbn);
            // With no resolved contact ids, the hash of the sender's name is used as the id. For
            // example, sender "Ann" is sent as "Ann".hashCode() widened to long, which may be
            // negative. A null sender sends nothing.
            if (ids == null || ids.isEmpty()) {
                NotificationEntry record = this.contactLookup.buildNotificationData(sbn, false, true, false, false, false, false, false);
                String sender = record.sender;
                if (sender != null) {
                    long senderId = sender.hashCode();
                    this.contacts.onContactUpdated(senderId);
                    broadcastUpdate(senderId, "updated_contact_id");
                }
            } else {
                // Every non-null contact id gets its own tracker call and its own broadcast.
                for (Long contactId : ids) {
                    if (contactId != null) {
                        this.contacts.onContactUpdated(contactId.longValue());
                        broadcastUpdate(contactId.longValue(), "updated_contact_id");
                    }
                }
            }
        }

        // Mark as processed
        String skipKey = sbn.getKey();
        String entryKey = sbn.getKey();
        TimeUnit unit = TimeUnit.DAYS;
        // Three days is 259,200,000 ms. The entry is keyed by the notification key, even for posts
        // that broadcast nothing.
        long delay = unit.toMillis(3L);
        if (delay >= 0) {
            ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) pending.entries;
            long now = System.currentTimeMillis();
            concurrentHashMap.put(skipKey, new TimedEntry(now, delay, entryKey));
        }
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
    }

    @Override
    public final boolean shouldHandle(StatusBarNotification sbn) {
        if (!PremiumChecker.hasContactsPermission(this.appContext)) {
            return false;
        }
        if (!ContactsNotificationUtils.isMessageNotification(sbn)) {
            return false;
        }
        if (CommonUtils.shouldSkip(sbn.getNotification())) {
            return false;
        }

        AppSettings prefs = this.settings;
        // When the app both posts its own notifications and removes the originals, only
        // notifications from this app's package pass. In every other setting the package must be
        // among allowedPackages.
        if (!prefs.isNotificationPosterEnabled() || !prefs.shouldRemoveOriginalNotifications()) {
            return this.allowedPackages.contains(sbn.getPackageName());
        }
        return Objects.equals(sbn.getPackageName(), this.appContext.getPackageName());
    }
}
