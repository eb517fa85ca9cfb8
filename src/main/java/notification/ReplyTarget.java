package notification;

/**
 * What the reply button of a message row hands to its click: the reply box colour, the adapter,
 * the row's view holder and its message.
 */
public final class ReplyTarget {
    /**
     * Only color can change; the other fields are fixed and untyped, so users cast them.
     */
    public int color;
    public final Object adapter;
    public final Object holder;
    public final Object notification;

    public ReplyTarget(int color, Object adapter, Object holder, Object notification) {
        this.color = color;
        this.adapter = adapter;
        this.holder = holder;
        this.notification = notification;
    }
}
