package swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ui.SenderAdapter;

import app.model.NotificationEntry;
import io.valmevel.dmme.notifications.NotificationListener;
import notification.NotificationAdapter;

/**
 * The touch rules of a list: with drag off, a message swiped aside is dismissed, in the list and
 * in the status bar.
 */
public final class SwipeToDismissCallback extends ItemTouchHelper.Callback {
    public final RecyclerView.Adapter adapter;
    public final boolean drag;

    public SwipeToDismissCallback(RecyclerView.Adapter adapter, boolean drag) {
        this.adapter = adapter;
        this.drag = drag;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag mode allows only vertical moves and no swipe; otherwise rows only swipe sideways,
        // and START and END follow the layout direction.
        return drag ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (!drag) {
            return false;
        }
        ((SenderAdapter) adapter).move(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swipes happen only with drag off, so here the adapter must be a NotificationAdapter.
        NotificationAdapter notifications = (NotificationAdapter) adapter;
        // The entry is read before dismiss, while the position still points at it.
        NotificationEntry notification = notifications.items.get(viewHolder.getBindingAdapterPosition());
        notifications.dismiss(notification);
        NotificationListener service = NotificationListener.instance;
        // With the listener service not connected, only the list entry goes and the status bar
        // keeps the message.
        if (service != null) {
            service.cancelNotification(notification.key);
        }
    }
}
