package groups;

import records.GroupRecord;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The group chats seen in notifications, by id, for the contacts list.
 */
public final class GroupRegistry implements GroupRegistryHolder {
    public static final Map<Long, GroupRecord> groups = new ConcurrentHashMap<>();
    /**
     * entries is the same map as groups, not a copy, so a write through either shows in both.
     */
    public static final Map<Long, GroupRecord> entries = groups;
}
