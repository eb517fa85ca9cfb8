package comparators;

import app.model.NotificationEntry;

import java.util.Comparator;

/**
 * Orders messages; kind 1 puts the newest first.
 */
public final class NotificationComparator implements Comparator<NotificationEntry> {
    public final int kind;

    public NotificationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(NotificationEntry first, NotificationEntry second) {
        // The arguments are reversed for newest first, so when 200 sorts before 100. Long.compare
        // avoids subtraction overflow.
        return Long.compare(second.when, first.when);
    }
}
