package app.messages;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import broadcast.LocalBroadcaster;
import broadcast.ReceiverEntry;

import holders.ValueHolder;

import java.util.ArrayList;
import java.util.Set;

/**
 * Base for notification handlers: shouldHandle filters, subclasses react to posts and removals,
 * and skipPosting defaults to false.
 */
public abstract class NotificationHandler {
    public final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    public abstract void onNotificationPosted(StatusBarNotification sbn);

    public abstract void onNotificationRemoved(StatusBarNotification sbn);

    public abstract boolean shouldHandle(StatusBarNotification sbn);

    public boolean skipPosting(StatusBarNotification sbn) {
        return false;
    }

    /**
     * Sends "contacts_list_updated" with one long extra named by actionKey. Matching receivers are
     * queued, not called directly, and nothing is sent if none match.
     */
    public final void broadcastUpdate(long uniqueIdentifier, String actionKey) {
        Intent intent = new Intent("contacts_list_updated");
        intent.putExtra(actionKey, uniqueIdentifier);
        LocalBroadcaster manager = LocalBroadcaster.getInstance(this.context);
        synchronized (manager.lock) {
            String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(manager.context.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION, which turns on the verbose matching logs
            // below.
            boolean debug = (8 & intent.getFlags()) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + resolvedType + " scheme " + scheme + " of intent " + intent);
            }
            // Only entries registered for this exact action are tried. No list means no message is
            // queued.
            ArrayList entries = (ArrayList) manager.actions.get(intent.getAction());
            ArrayList receivers = null;
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverEntry filter = (ReceiverEntry) entries.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + filter.filter);
                    }
                    // broadcasting marks an entry already collected in this pass, so it is added
                    // once.
                    if (filter.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = filter.filter.match(action, resolvedType, scheme, data, categories, "LocalBroadcastManager");
                        // Negative results are the IntentFilter NO_MATCH codes named below.
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (receivers == null) {
                                receivers = new ArrayList();
                            }
                            receivers.add(filter);
                            filter.broadcasting = true;
                        } else if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (receivers != null) {
                    // Flags are cleared while still holding the lock, so the next broadcast can
                    // collect these entries again.
                    for (int i = 0; i < receivers.size(); i++) {
                        ((ReceiverEntry) receivers.get(i)).broadcasting = false;
                    }
                    manager.pendingBroadcasts.add(new ValueHolder(intent, 6, receivers));
                    // At most one message 1 is queued at a time. Broadcasts added meanwhile wait
                    // in pendingBroadcasts.
                    if (!manager.handler.hasMessages(1)) {
                        manager.handler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }
}
