package records;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;

import model.Contact;

/**
 * A group chat shown in the contacts list: its id, title, icon, app and the intent that opens it.
 */
public final class GroupRecord extends Contact implements contacts.AppContact {
    public final long id;
    public final String title;
    public final Icon icon;
    public final String source;
    public final PendingIntent contentIntent;
    /**
     * The only mutable field; null until stored details are assigned.
     */
    public app.model.GroupDetails details;

    public GroupRecord(long id, String title, Icon icon, String source, PendingIntent contentIntent) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.source = source;
        this.contentIntent = contentIntent;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public Object icon() {
        return icon;
    }

    @Override
    public String displayName() {
        return title;
    }

    @Override
    public model.PinInfo pinInfo() {
        // Without details a fresh GroupDetails is made on every call, so changes to it are not
        // kept.
        return details != null ? details : new app.model.GroupDetails();
    }

    @Override
    public String packageName() {
        return source;
    }
}
