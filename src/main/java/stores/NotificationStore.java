package stores;

import app.model.NotificationEntry;
import persistence.RecordStorage;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The pending messages of each contact, or of each sender that is no contact: a list per id (the
 * contact id, else the sender's hash), oldest first, one message per notification key.
 */
public final class NotificationStore {
    public final RecordStorage storage;

    public NotificationStore(RecordStorage storage) {
        this.storage = storage;
    }

    private static String idOf(NotificationEntry record) {
        if (record.contactId != null) {
            return String.valueOf(record.contactId.longValue());
        }
        // Contact id first, else the sender's hashCode widened to long, so a negative hash keeps
        // its sign; neither gives null.
        return record.sender == null ? null : String.valueOf((long) record.sender.hashCode());
    }

    /**
     * Adds the message, or replaces the one its notification posted before.
     */
    public void save(NotificationEntry record) {
        String id = idOf(record);
        // A message with neither a contact id nor a sender is not kept.
        if (id == null) {
            return;
        }
        // Locking the storage makes read, filter and write one step for callers that lock the same
        // storage.
        synchronized (storage) {
            // A new list is built and stored, so a list handed out earlier by getEntry never
            // changes under its holder.
            ArrayList<NotificationEntry> messages = without(id, record.key);
            // Appended last, so a replaced message moves to the end.
            messages.add(record);
            storage.put(messages, id);
        }
    }

    /**
     * Drops the message of the record's notification; an id left with no message goes too.
     */
    public void remove(NotificationEntry record) {
        String id = idOf(record);
        if (id == null) {
            return;
        }
        synchronized (storage) {
            ArrayList<NotificationEntry> messages = without(id, record.key);
            // An id left empty is removed rather than stored as an empty list.
            if (messages.isEmpty()) {
                storage.remove(id);
            } else {
                storage.put(messages, id);
            }
        }
    }

    /**
     * The newest message kept for the id (a contact's, or a sender's hash), or null. key names the
     * same contact or sender (its lookup key or name); entries are kept by id alone.
     */
    public NotificationEntry getLatestNotification(long id, String key) {
        ArrayList<NotificationEntry> stored = (ArrayList<NotificationEntry>) storage.get(String.valueOf(id));
        NotificationEntry latest = null;
        if (stored != null) {
            for (NotificationEntry message : stored) {
                // With >=, the later of two messages with equal when wins.
                if (latest == null || message.when >= latest.when) {
                    latest = message;
                }
            }
        }
        return latest;
    }

    /**
     * The messages kept for the id, or null.
     */
    public ArrayList<NotificationEntry> getEntry(long id, String key) {
        // Returns the stored list itself, not a copy; key is not used.
        return (ArrayList<NotificationEntry>) storage.get(String.valueOf(id));
    }

    /**
     * A copy of the messages kept for the id, empty when there are none.
     */
    public ArrayList<NotificationEntry> getNotifications(long id, String key) {
        ArrayList<NotificationEntry> stored = getEntry(id, key);
        // A copy, so callers may change it without touching the store.
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }

    public RecordStorage getStore() {
        return storage;
    }

    private ArrayList<NotificationEntry> without(String id, String key) {
        ArrayList<NotificationEntry> messages = new ArrayList<>();
        ArrayList<NotificationEntry> stored = (ArrayList<NotificationEntry>) storage.get(id);
        if (stored != null) {
            for (NotificationEntry message : stored) {
                if (!Objects.equals(message.key, key)) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }
}
