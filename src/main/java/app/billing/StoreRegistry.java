package app.billing;

import memory.InMemoryStorage;
import stores.NotificationStore;

/**
 * The process-wide notification stores.
 */
public final class StoreRegistry {
    private static final NotificationStore GROUP_STORE = new NotificationStore(new InMemoryStorage("group_chats"));

    /**
     * The latest message of each group chat, keyed by the group's id.
     */
    public static NotificationStore groupStore() {
        return GROUP_STORE;
    }
}
