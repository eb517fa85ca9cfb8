package notifier;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.messages.ContactsNotificationUtils;
import app.prefs.SettingsHolder;
import helpers.CommonUtils;
import io.valmevel.dmme.R;
import io.valmevel.dmme.notifications.hooks.poster.NotificationActionRunner;
import io.valmevel.dmme.notifications.hooks.poster.NotificationLauncher;
import io.valmevel.dmme.notifications.hooks.poster.NotificationRemover;

/**
 * The app's own copies of notifications, each posted under its conversation key as tag with id 0.
 */
public final class NotificationHelper {
    private static final String CHANNEL = "messages";

    public static void cancel(Context context, String key) {
        // Tag key with id 0 matches the notify in post; any other tag or id would miss the copy.
        NotificationManagerCompat.from(context).cancel(key, 0);
    }

    /**
     * Posts the app's copy of a message notification of a chosen messaging app: its taps, actions
     * and dismissal go to the poster receivers. With "remove the originals" on, the original goes.
     */
    public static void post(NotificationListenerService service, StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Notification original = sbn.getNotification();
        // Own notifications are skipped so the app never copies its own copies; so are
        // non-messages, summaries and apps not chosen as contacts.
        if (packageName.equals(service.getPackageName()) || !ContactsNotificationUtils.isMessageNotification(sbn)
                || CommonUtils.shouldSkip(original) || !ContactsNotificationUtils.getContactPackages(service).contains(packageName)) {
            return;
        }
        String key = sbn.getKey();
        NotificationManagerCompat manager = NotificationManagerCompat.from(service);
        // Creating a channel that exists leaves the importance the user set; only its name may
        // update.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(service.getString(R.string.poster_channel_name)).build());
        Bundle extras = new Bundle();
        // Records the package the original came from.
        extras.putString("com.example.relay.ORIGINAL_PACKAGE_NAME", packageName);
        NotificationCompat.Builder copy = new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.drawable.ic_chat)
                .setContentTitle(original.extras.getCharSequence(Notification.EXTRA_TITLE))
                .setContentText(original.extras.getCharSequence(Notification.EXTRA_TEXT))
                .setStyle(NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(original))
                .setCategory(original.category)
                .setWhen(original.when)
                .setAutoCancel(true)
                .addExtras(extras)
                .setContentIntent(broadcast(service, NotificationLauncher.class, key, 0, null))
                .setDeleteIntent(broadcast(service, NotificationRemover.class, key, 0, null));
        // Each action gets its own broadcast, told apart by its index in the data URI.
        for (int i = 0; i < NotificationCompat.getActionCount(original); i++) {
            NotificationCompat.Action action = NotificationCompat.getAction(original, i);
            copy.addAction(new NotificationCompat.Action.Builder(action.getIconCompat(), action.title,
                    broadcast(service, NotificationActionRunner.class, key, i, action.actionIntent)).build());
        }
        // Only a message whose original has a content intent leaves one under its key.
        if (original.contentIntent != null) {
            PendingNotifications.pendingIntents.put(key, original.contentIntent);
        }
        // The key is marked active before the copy is posted.
        PendingNotifications.activeKeys.add(key);
        manager.notify(key, 0, copy.build());
        // The original is cancelled only after its copy has been posted.
        if (SettingsHolder.getInstance(service).shouldRemoveOriginalNotifications()) {
            service.cancelNotification(key);
        }
    }

    /** A broadcast to one of the poster receivers with the conversation key, one per key and index. */
    private static PendingIntent broadcast(Context context, Class<?> receiver, String key, int index, PendingIntent action) {
        // Data "conversation:key#index", e.g. key "k", index 2 gives conversation:k#2; content and
        // delete both use 0 but different receivers, so all stay distinct PendingIntents despite
        // request code 0.
        Intent intent = new Intent(null, Uri.fromParts("conversation", key, String.valueOf(index)), context, receiver)
                .putExtra("io.example.dmme.extra_notification_conversation_key", key)
                .putExtra("io.example.dmme.EXTRA_ACTION_INTENT", action);
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching intent; FLAG_IMMUTABLE stops
        // receivers of it filling in fields.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
