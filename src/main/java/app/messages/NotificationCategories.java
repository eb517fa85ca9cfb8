/*
 * Defines the notification categories treated as messages: "msg", "email" and "call".
 */
package app.messages;

import collections.CollectionUtils;

import java.util.LinkedHashSet;
import kotlin.collections.MapsKt;

public abstract class NotificationCategories {

    public static final ContactsNotificationUtils Companion = new ContactsNotificationUtils();
    public static final LinkedHashSet MESSAGING_CATEGORIES;

    static {

        String[] categories = {
                "msg",
                "email",
                "call"
        };
        // Sized with mapCapacity(3) so the three entries fit without rehashing; insertion order is
        // kept.
        LinkedHashSet linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(3));
        for (int i = 0; i < 3; i++) {
            linkedHashSet.add(categories[i]);
        }
        MESSAGING_CATEGORIES = linkedHashSet;
    }
}
