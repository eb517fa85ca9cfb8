/*
 * Keeps a per-group copy of group conversation notifications and announces changes with local
 * broadcasts. Each group is identified by the hash of its group key, which serves as the record's
 * groupId and, as a string, as its key in the shared group store. Posting stores the latest record
 * and registers a GroupRecord in GroupRegistry when a title exists; removal deletes the stored
 * record by the same key. shouldHandle limits this to group conversations from allowed packages
 * while the group chat setting, on by default, is enabled.
 */
package app.messages;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import app.billing.StoreRegistry;
import app.notifications.NotificationHelper;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import groups.GroupRegistry;

import helpers.CommonUtils;

import app.diagnostics.Diagnostics;

import memory.InMemoryStorage;

import persistence.RecordStorage;

import records.GroupRecord;
import app.model.NotificationEntry;

import stores.NotificationStore;

public final class GroupChatNotificationHandler extends NotificationHandler {
    public static final GroupChatHandlerCompanion Companion = new GroupChatHandlerCompanion();
    public final Context appContext;
    public final LinkedHashSet allowedPackages;
    public final NotificationHelper contactLookup;
    public final NotificationStore queue;
    public final GroupRegistry groupCache;
    public final AppSettings settings;

    public GroupChatNotificationHandler(Context context) {
        super(context);
        this.appContext = context;
        this.allowedPackages = ContactsNotificationUtils.getContactPackages(context);
        this.contactLookup = new NotificationHelper(context);
        this.queue = StoreRegistry.groupStore();
        this.groupCache = new GroupRegistry();
        this.settings = SettingsHolder.getInstance(context);
    }

    @Override
    public final void onNotificationPosted(StatusBarNotification sbn) {
        NotificationEntry notificationRecord = this.contactLookup.buildNotificationData(sbn, false, true, true, true, true, false, false);
        NotificationStore queueHolder = this.queue;
        // The store is locked so that assigning the id and the put happen as one step relative to
        // the removal path below.
        synchronized (queueHolder) {
            long gid = notificationRecord.groupKey.hashCode();
            notificationRecord.groupId = Long.valueOf(gid);
            RecordStorage storage = queueHolder.storage;
            // Example: a group key hashing to -42 is stored under "-42", the same key that
            // onNotificationRemoved deletes.
            String key = String.valueOf(gid);
            ((InMemoryStorage) storage).put(notificationRecord, key);
        }
        Long groupId = notificationRecord.groupId;
        GroupRecord groupRecord = null;
        // groupId was just set above, so only a missing title prevents registering a GroupRecord.
        if (groupId != null) {
            long longValue = groupId;
            String title = notificationRecord.title;
            if (title != null) {
                groupRecord = new GroupRecord(longValue, title, notificationRecord.icon,
                        notificationRecord.source, notificationRecord.contentIntent);
            }
        }
        if (groupRecord != null) {
            // GroupRegistry.groups is static, so the record, keyed by group id, is visible to
            // every user of GroupRegistry.
            GroupRegistry.groups.put(groupRecord.id, groupRecord);
        }
        broadcastUpdate(notificationRecord.groupKey.hashCode(), "group_notification_updated_id");
    }

    @Override
    public final void onNotificationRemoved(StatusBarNotification sbn) {
        NotificationEntry notificationRecord = this.contactLookup.buildNotificationData(sbn, false, true, true, true, true, false, false);
        notificationRecord.toString();
        Diagnostics.log();
        NotificationStore queueHolder = this.queue;
        synchronized (queueHolder) {
            long gid = notificationRecord.groupKey.hashCode();
            RecordStorage storage = queueHolder.storage;
            String key = String.valueOf(gid);
            InMemoryStorage memoryStorage = (InMemoryStorage) storage;
            // Removal reads the static table map named after this storage directly. If no such map
            // exists, nothing is removed.
            HashMap map = (HashMap) InMemoryStorage.tables.get(memoryStorage.name);
            if (map != null) {
                map.remove(key);
            }
        }
        broadcastUpdate(notificationRecord.groupKey.hashCode(), "group_notification_removed_id");
    }

    @Override
    public final boolean shouldHandle(StatusBarNotification sbn) {
        AppSettings prefs = this.settings;
        // The group chat setting defaults to true when it has never been stored.
        if (!prefs.cache.getBoolean("grou_chat_enabled", true)) {
            return false;
        }

        if (!sbn.getNotification().extras.getBoolean("android.isGroupConversation")) {
            return false;
        }

        if (CommonUtils.shouldSkip(sbn.getNotification())) {
            return false;
        }

        // This is the same package rule as the other handlers: only this app's own package passes
        // when the poster is enabled and originals are removed; otherwise the package must be in
        // allowedPackages.
        if (!prefs.isNotificationPosterEnabled() || !prefs.shouldRemoveOriginalNotifications()) {
            return this.allowedPackages.contains(sbn.getPackageName());
        }
        return Objects.equals(sbn.getPackageName(), this.appContext.getPackageName());
    }
}
