/*
 * Binds one contact row. It looks up the row's views, decides whether a contact has a pending
 * notification, and paints a name-derived background on the round photo. ContactClickListener
 * reads hasNotification and the container and photo views when the row is clicked. State shared by
 * every holder lives in static fields, including a concurrent name-to-color cache.
 */
package contacts;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ContactRecord;
import kotlin.jvm.internal.Intrinsics;

import memory.InMemoryStorage;

import de.hdodenhof.circleimageview.CircleImageView;

import io.valmevel.dmme.R;
import io.valmevel.dmme.views.NotificationsViewNew;
import io.valmevel.dmme.views.OneTimeLaunch;
import io.valmevel.dmme.views.SocialsView;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import model.Contact;

import records.GroupRecord;
import records.NonContactRecord;

import stores.NotificationStore;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public static String defaultText;
    /**
     * setCircleBackground reads this on each call. When it equals 32, a black SRC_ATOP filter is
     * put on a photo that has no filter yet.
     */
    public static Integer cachedBackgroundKey;
    public static final ViewHolderCompanion Companion = new ViewHolderCompanion();
    /**
     * Maps a name to its circle color. Because the map is static and concurrent, the same name
     * gets the same color in every row and on any thread.
     */
    public static final ConcurrentHashMap circleColorCache = new ConcurrentHashMap<>();

    /**
     * A mutable flag that ContactClickListener reads at click time to choose between the
     * "contact_has_notification" and "contact" tags.
     */
    public boolean hasNotification;
    public final ViewGroup container;
    public final CircleImageView photoView;
    public final AppCompatImageView photoIcon;
    public final SocialsView socialsView;
    public final OneTimeLaunch oneTimeLaunchView;
    public final NotificationsViewNew notificationsView;
    public final AppCompatTextView nameView;
    public final AppCompatTextView subtitleView;

    static {
        defaultText = "";
    }

    public ContactViewHolder(View view) {
        super(view);
        // The container, socials, image and subtitle views are required and throw if the layout
        // lacks them. photoIcon, notificationsView, oneTimeLaunchView and nameView are cast
        // without a check and may be null.
        View container = view.findViewById(R.id.contactContainer);
        Intrinsics.checkNotNullExpressionValue(container, "findViewById(...)");
        this.container = (ViewGroup) container;
        this.photoIcon = (AppCompatImageView) view.findViewById(R.id.photoIcon);
        this.notificationsView = (NotificationsViewNew) view.findViewById(R.id.notificationsView);
        this.oneTimeLaunchView = (OneTimeLaunch) view.findViewById(R.id.oneTimeLaunchView);
        this.nameView = (AppCompatTextView) view.findViewById(R.id.nameView);
        View socials = view.findViewById(R.id.socialsView);
        Intrinsics.checkNotNullExpressionValue(socials, "findViewById(...)");
        this.socialsView = (SocialsView) socials;
        View picture = view.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(picture, "findViewById(...)");
        this.photoView = (CircleImageView) picture;
        View subtitle = view.findViewById(R.id.subtitleView);
        Intrinsics.checkNotNullExpressionValue(subtitle, "findViewById(...)");
        this.subtitleView = (AppCompatTextView) subtitle;
    }

    /**
     * Tests the record's concrete type in order and asks the matching store. Contacts and
     * non-contacts are looked up through getLatestNotification by id plus lookupKey or from.
     * Groups are looked up by their id as a string in the InMemoryStorage behind groupRepository.
     * Any other type yields false.
     */
    public static boolean hasContactInfo(Contact contact, NotificationStore contactRepository, NotificationStore groupRepository, NotificationStore contactFlattenedRepository) {
        if(contact instanceof ContactRecord) {
            long id= ((ContactRecord) contact).id;
            String from= ((ContactRecord) contact).lookupKey;
            // A null lookupKey throws here, before any store is queried.
            Intrinsics.checkNotNullParameter(from, "from");
            return contactRepository.getLatestNotification(id, from) != null;
        } else if(contact instanceof GroupRecord) {
            String groupId = String.valueOf(((GroupRecord) contact).id);
            return ((InMemoryStorage) groupRepository.storage).get(groupId) != null;
        } else if(contact instanceof NonContactRecord) {
            long id= ((NonContactRecord) contact).id;
            String from= ((NonContactRecord) contact).from;
            Intrinsics.checkNotNullParameter(from, "from");
            return contactFlattenedRepository.getLatestNotification(id, from) != null;
        } else {
            return false;
        }
    }

    /**
     * Colors the photo circle from name. ConcurrentHashMap rejects null keys, so name must be
     * non-null.
     */
    public final void setCircleBackground(String name) {
        ConcurrentHashMap concurrentHashMap;
        String hexString;
        CircleImageView circleImageView = this.photoView;
        Integer num = cachedBackgroundKey;
        if (num != null && num.intValue() == 32) {
            ColorFilter colorFilter = circleImageView.getColorFilter();
            if (colorFilter == null) {
                circleImageView.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
            }
        }
        concurrentHashMap = circleColorCache;
        // A cached color is reused, so each name's color is worked out only once.
        if (concurrentHashMap.containsKey(name)) {
            Integer cachedColor = (Integer) concurrentHashMap.get(name);
            if (cachedColor != null) {
                circleImageView.setCircleBackgroundColor(cachedColor.intValue());
            }
        } else {
            Intrinsics.checkNotNullParameter(name, "name");
            // Derive a stable color from the name's hash, padded to "#rrggbb"
            int hash = name.hashCode();
            String hex;
            // %06x prints the hash as 32-bit two's-complement hex with at least six digits. Hash
            // 255 gives "#0000ff". Hash 0x1234abcd gives "#1234abcd", cut to "#1234ab". Hash -1
            // gives "#ffffffff", cut to "#ffffff".
            for (hex = String.format("#%06x", Arrays.copyOf(new Object[]{Integer.valueOf(hash)}, 1)); hex.length() < 7; hex = hex.concat("f")) {
            }
            // Keeping only the # and six digits means Color.parseColor always returns a fully
            // opaque color.
            hexString = hex.substring(0, 7);
            Intrinsics.checkNotNullExpressionValue(hexString, "substring(...)");
            int parsedColor = Color.parseColor(hexString);
            circleImageView.setCircleBackgroundColor(parsedColor);
            concurrentHashMap.put(name, Integer.valueOf(parsedColor));
        }
    }

    public static void applyPadding(ContactViewHolder holder, ViewGroup viewGroup, int top, int bottom) {
        // Replaces only the top and bottom padding and keeps the view's current left and right
        // padding.
        viewGroup.setPadding(viewGroup.getPaddingLeft(), top, viewGroup.getPaddingRight(), bottom);
    }
}
