/*
 * Vertical list of notification entries backed by a NotificationAdapter created in the
 * constructor, with swipe-to-dismiss attached through ItemTouchHelper. setNotifications sorts the
 * incoming entries, replaces the adapter's items and replays the fall-down layout animation. The
 * view serves as the adapter's NotificationCallback. Its submitNotification forwards an entry to
 * the click listener, dismisses it from the adapter and cancels it through the running
 * NotificationListener service. The click and input listeners are copied into whichever adapter
 * the field holds when they are set.
 */
package io.valmevel.dmme.views;

import comparators.NotificationComparator;

import app.ui2.NotificationClickListener;

import kotlin.collections.CollectionsKt;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.service.notification.NotificationListenerService;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import notification.NotificationAdapter;
import notification.NotificationCallback;
import notification.OnInputListener;

import io.valmevel.dmme.R;
import io.valmevel.dmme.notifications.NotificationListener;

import java.util.ArrayList;
import java.util.Collection;

import app.model.NotificationEntry;

import app.diagnostics.Diagnostics;

import swipe.SwipeToDismissCallback;

public final class NotificationsViewNew extends RecyclerView implements NotificationCallback {
    /**
     * The RecyclerView is given this instance in the constructor, and the listener setters write
     * into whatever the field holds at the time.
     */
    public NotificationAdapter adapter;
    public NotificationClickListener notificationClickListener;
    public OnInputListener onInput;

    public NotificationsViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
        ArrayList<NotificationEntry> notifications = new ArrayList<>();
        // Starts with an empty list, and this view is passed in as the adapter's
        // NotificationCallback.
        adapter = new NotificationAdapter(viewContext, notifications, this);
        // Orientation 1 is vertical, not reversed.
        setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        setLayoutAnimation(AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_fall_down));
        // the cast selects RecyclerView's setter, not the field setter below
        setAdapter((RecyclerView.Adapter) adapter);
        SwipeToDismissCallback callback = new SwipeToDismissCallback(adapter, false);
        new ItemTouchHelper(callback).attachToRecyclerView(this);
    }

    public final NotificationAdapter getNotificationAdapter() {
        return adapter;
    }

    public final NotificationClickListener getNotificationClickListener() {
        return notificationClickListener;
    }

    public final OnInputListener getOnInput() {
        return onInput;
    }

    @Override
    public final void submitNotification(NotificationEntry notification) {
        // With no click listener, nothing happens: the entry is neither dismissed nor cancelled.
        NotificationClickListener listener = notificationClickListener;
        if (listener != null) {
            listener.onNotificationClick(notification);
            // A null entry is still forwarded to the listener but is not dismissed or cancelled.
            if (notification != null) {
                adapter.dismiss(notification);
                NotificationListenerService service = NotificationListener.instance;
                if (service != null) {
                    try {
                        // Cancels the system notification by its key. If this throws, the error is
                        // reported and printed, but the adapter has already dismissed the entry.
                        service.cancelNotification(notification.key);
                    } catch (Exception e) {
                        Diagnostics.report();
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Replaces only the field. The RecyclerView keeps the adapter installed in the constructor,
     * and listeners set earlier are not copied to the new value.
     */
    public final void setAdapter(NotificationAdapter value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        adapter = value;
    }

    public final void setNotificationClickListener(NotificationClickListener listener) {
        notificationClickListener = listener;
        // Also stored on the adapter so that its item clicks reach the same listener.
        adapter.clickListener = listener;
    }

    public final void setNotifications(ArrayList<NotificationEntry> notifications) {
        Intrinsics.checkNotNullParameter(notifications, "notifications");
        NotificationAdapter adp = adapter;
        // Sorts into a new list with NotificationComparator(1), so the caller's list is neither
        // reordered nor kept by the adapter.
        ArrayList<NotificationEntry> sorted = new ArrayList<>((Collection<NotificationEntry>) CollectionsKt.sortedWith(notifications, new NotificationComparator(1)));

        adp.items = sorted;
        // refresh runs only after items is replaced, and the layout animation is rescheduled so
        // the rows animate in again.
        adapter.refresh();
        scheduleLayoutAnimation();
    }

    public final void setOnInput(OnInputListener listener) {
        onInput = listener;
        // Like the click listener, this is pushed into the current adapter.
        adapter.onInput = listener;
    }

    @Override
    public final synchronized void removeAllViews() {
        super.removeAllViews();
    }
}
