package notification;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.model.NotificationEntry;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;
import app.ui2.DelegatingClickListener;
import app.ui2.NotificationClickListener;
import io.valmevel.dmme.R;

import java.util.ArrayList;

/**
 * The messages of one contact row: each shows its title, text, time and icon, and a button per
 * action of its notification; a reply action opens the reply box. A tap goes to the callback.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationViewHolder> {
    public final Context context;
    public ArrayList<NotificationEntry> items;
    public final NotificationCallback callback;
    public final AppSettings settings;
    public NotificationClickListener clickListener;
    public OnInputListener onInput;

    public NotificationAdapter(Context context, ArrayList<NotificationEntry> items, NotificationCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
        // Settings are read once, when the adapter is made.
        this.settings = SettingsHolder.getInstance(context);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Takes the message out of the list.
     */
    public void dismiss(NotificationEntry notification) {
        // Found by equals; a message no longer in the list changes nothing, and notifyItemRemoved
        // animates just that row.
        int position = items.indexOf(notification);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationEntry notification = items.get(position);
        holder.titleText.setText(notification.title);
        holder.bodyText.setText(notification.text);
        // FORMAT_SHOW_TIME gives the time of day only, with no date.
        holder.timeText.setText(DateUtils.formatDateTime(context, notification.when, DateUtils.FORMAT_SHOW_TIME));
        // The icon's tag names the decode that may still set it; this bind ends any other.
        holder.iconImage.setTag(null);
        if (notification.icon != null) {
            DrawableLoadListener listener = new DrawableLoadListener(holder);
            // The tag is set before the load starts, so the listener can check it is still the
            // current decode for this row.
            holder.iconImage.setTag(listener);
            // The main-looper handler delivers the drawable on the UI thread.
            notification.icon.loadDrawableAsync(context, listener, new Handler(Looper.getMainLooper()));
        }
        holder.cardView.setOnClickListener(view -> callback.submitNotification(notification));
        // A recycled holder keeps the last row's state: hide the reply box and clear the old
        // buttons before the early return for no actions.
        holder.replyInput.setVisibility(View.GONE);
        holder.replyContainer.setVisibility(View.VISIBLE);
        holder.replyContainer.removeAllViews();
        if (notification.actions == null) {
            return;
        }
        for (Object item : notification.actions) {
            NotificationCompat.Action action = (NotificationCompat.Action) item;
            MaterialButton button = new MaterialButton(holder.replyContainer.getContext());
            button.setText(action.title);
            // Actions that take remote input open the reply box, given the message colour, this
            // adapter, the holder and the message.
            if (action.getRemoteInputs() != null) {
                button.setOnClickListener(new DelegatingClickListener(new ReplyTarget(notification.color, this, holder, notification), 2, action));
            } else {
                button.setOnClickListener(view -> {
                    try {
                        action.actionIntent.send();
                    } catch (PendingIntent.CanceledException | NullPointerException e) {
                        // The app that posted the message no longer takes this action.
                    }
                });
            }
            holder.replyContainer.addView(button);
        }
    }
}
