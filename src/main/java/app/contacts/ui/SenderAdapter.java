package app.contacts.ui;

import android.content.Context;
import android.provider.Telephony;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AppEntry;

import io.valmevel.dmme.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The messaging apps in the user's order, each with its icon and name; a long press drags one to
 * another place.
 */
public final class SenderAdapter extends RecyclerView.Adapter<SenderAdapter.Holder> {
    public final Context context;
    /**
     * Held as given, so move reorders the caller's list too.
     */
    public ArrayList<AppEntry> items;
    public final SenderSelectionListener listener;

    public SenderAdapter(Context context, ArrayList<AppEntry> items, SenderSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Moves the app at from to to.
     */
    public void move(int from, int to) {
        // A swap equals a move only when from and to are adjacent, as in a step-by-step drag. For
        // 0 to 2, a swap gives C,B,A while a move gives B,C,A.
        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sender_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AppEntry entry = items.get(position);
        holder.icon.setImageDrawable(AppEntry.loadIcon(entry, context));
        // Read on every bind, so a change of the default SMS app shows on the next bind. It is
        // null when none is set.
        String smsApp = Telephony.Sms.getDefaultSmsPackage(context);
        // Type 1 rows show the default SMS app's name. With no default app, they show the entry's
        // own title.
        holder.name.setText(entry.type == 1 && smsApp != null ? new AppEntry(smsApp, 1, null, null).getTitle(context) : entry.getTitle(context));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            name = view.findViewById(R.id.title);
        }
    }
}
